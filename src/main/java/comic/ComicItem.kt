/*
 * Holds one comic entry with its dates and read flag; withRead returns a changed copy.
 */
package comic

import java.util.Date

data class ComicItem(
    val id: String,
    val title: String,
    val imageUrl: String,
    val publishDate: Date?,
    val visibleAfter: Date?,
    val isRead: Boolean,
) {
    fun withRead(read: Boolean): ComicItem = copy(isRead = read)
}
