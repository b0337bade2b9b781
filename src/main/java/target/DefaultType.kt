package target

/**
 * An interactive comic's decision that leads to its target node (any choice but a live link; the
 * hint parser reads LINK_TO_PAGE as it). Used by the interaction mapper and the hint parser, as
 * LiveLink is.
 */
object DefaultType : ClickAreaType() {
    override val description: String
        get() = "LINK_TO_PAGE"

    override fun toString(): String = "DefaultType"
}
