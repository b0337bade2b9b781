package app.post2

/**
 * [x] - optional x-position.
 * [y] - optional y-position.
 */
data class PostObjectivesEntity(
    val id: String,
    val postId: String,
    val title: String,
    val x: Int?,
    val y: Int?,
    val direction: String?,
)
