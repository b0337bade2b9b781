/*
 * Records a comic's id and, when known, the id of its last read page.
 */
package app.analytics

data class ComicBookmark(
    override val id: String,
    val lastReadPageId: String?
) : Bookmark() {
    override fun toString(): String = "Comic(id=$id, lastReadPageId=$lastReadPageId)"
}
