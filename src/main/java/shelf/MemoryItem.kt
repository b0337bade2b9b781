package shelf

/**
 * Only the back cover may be null; every other field is required.
 */
data class MemoryItem(
    val id: String,
    val frontCoverUri: String,
    val backCoverUri: String?,
    val isVisible: Boolean,
    val isComplete: Boolean
) {
}
