/*
 * Gathers a post's info record with its images, click areas, objectives and answers.
 */
package app.post2

data class PostMetadata(
    val metadata: PostInfoEntity,
    val images: List<PostImageEntity>,
    val clickAreas: List<PostClickArea>,
    val objectives: List<PostObjectivesEntity>,
    val answers: List<PostAnswerEntity>,
)
