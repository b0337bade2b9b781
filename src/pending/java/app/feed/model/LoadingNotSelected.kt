package app.feed.model

/**
 * name returns answer and timestamp returns id, so id doubles as the timestamp.
 */
data class LoadingNotSelected(val id: Long, val answer: String) : ClaimInfo() {

    override val name: String
        get() = answer

    override val timestamp: Long
        get() = id
}
