/*
 * Describes one image of a post, linked to it through postId.
 */
package app.post2

data class PostImageEntity(
    val id: Int,
    val postId: String,
    val imageId: Int,
    val path: String,
    val position: String,
    val tags: String,
    val width: Int,
    val height: Int,
)
