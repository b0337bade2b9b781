package target

/** A click area, preview or hint that leads nowhere (the mappers' and the hint parser's fallback). */
object EmptyLink : ClickAreaType() {
    override val description: String
        get() = "EMPTY"

    override fun toString(): String = "EmptyLink"
}
