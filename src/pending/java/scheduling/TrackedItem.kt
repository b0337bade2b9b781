/*
 * Named base for items that implement an abstract execute returning a Long, with toString giving
 * the name.
 */
package scheduling

abstract class TrackedItem(val name: String, val isEnabled: Boolean) {
    var lastTime: Long = -1
    var owner: ActionContinuation? = null

    abstract fun execute(): Long

    final override fun toString(): String = name
}
