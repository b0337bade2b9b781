package app.post2

import app.db.Bounds

/**
 * A row of post_click_areas: a click area on a post's image, with what it refers to and where it
 * stands.
 */
data class PostClickAreaEntity(
    val id: Int,
    val postId: String,
    val postImageContentType: String,
    val postImageTitle: String?,
    val objectiveId: String?,
    val content: String?,
    val name: String?,
    val tags: String?,
    val bounds: Bounds,
)
