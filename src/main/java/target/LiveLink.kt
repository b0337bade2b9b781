package target

/**
 * A click area of type LIVE_LINK (a hint's LINK_TO_END) that leads on in an interactive comic's
 * decision path; the reader marks its history as reached through a live link.
 */
object LiveLink : ClickAreaType() {
    override val description: String
        get() = "LIVE_LINK"
    override fun toString(): String = "LiveLink"
}
