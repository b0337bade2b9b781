/*
 * Records an edition's id and, when known, the id of its last read page; toString labels it
 * Edition.
 */
package app.analytics

data class EditionBookmark(
    override val id: String,
    val lastReadPageId: String?
) : Bookmark() {
    override fun toString(): String = "Edition(id=$id, lastReadPageId=$lastReadPageId)"
}
