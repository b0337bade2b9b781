/*
 * Mutable int holder whose toString appends its hash code in hex.
 */
package app.compose.internal

class IntRef {
    @JvmField
    var element = 0

    override fun toString(): String {
        return "IntRef(element = $element)@${hashCode().toString(16)}"
    }
}
