package app.post2

/**
 * A row of post_answers: one answer option of a post and whether it is the right one.
 */
data class PostAnswerEntity(
    val id: Int,
    val postId: String,
    val answer: String,
    val rightAnswer: Boolean,
)
