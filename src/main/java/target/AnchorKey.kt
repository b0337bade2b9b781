/*
 * Click target for an anchor whose description is always ANCHOR, whatever the uri.
 */
package target

data class AnchorKey(
    val uri: String?,
) : ClickAreaType() {
    override val description: String
        get() = "ANCHOR"

    override fun toString(): String = "Anchor(uri=$uri)"
}
