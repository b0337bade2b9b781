/*
 * Plain image record with id, position, URI, width, height and string tags.
 */
package app.feed.model

data class DiscoverImage(
    val id: Int,
    val position: ImagePosition,
    val uri: String,
    val width: Int,
    val height: Int,
    val tags: List<String>
)
