package app.comic.store

/** A row of comic_interaction_pages: a page that belongs to an interaction node of a comic. */
data class ComicInteractionPageEntity(
    val id: Long = 0,
    val interactionId: Long = 0,
    val pageId: String,
)
