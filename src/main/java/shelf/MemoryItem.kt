package shelf

/**
 * Only the back cover may be null; every other field is required.
 * (Its flags are named visible and complete, the names every user of the card reads
 * and copies them by.)
 */
data class MemoryItem(
    val id: String,
    val frontCoverUri: String,
    val backCoverUri: String?,
    val visible: Boolean,
    val complete: Boolean
) {
}
