/*
 * Pairs a progress value with the last read page id, or null.
 */
package comic

data class ComicProgress(
    val progress: Int,
    val lastReadPageId: String?
)
