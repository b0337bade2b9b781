package app.comic.store

/** A row of edition_interaction_pages: a page that belongs to an interaction node of an edition. */
data class EditionInteractionPageEntity(
    val id: Long = 0,
    val interactionId: Long = 0,
    val pageId: String,
)
