/*
 * Declares the immutable record for one interaction node's row in a comic.
 */
package app.comic.store

data class ComicInteractionInfoEntity(
    val id: Long,
    val interactionId: String,
    val comicId: String,
    val isMainNode: Boolean,
    val isEndNode: Boolean
)
