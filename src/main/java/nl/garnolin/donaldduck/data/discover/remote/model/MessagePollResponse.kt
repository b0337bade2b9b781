package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

/**
 * Data class for polls.
 */
@Keep
data class MessagePollResponse(
    val id: String,
    val category: String,
    val images: List<ImageResponse>?,
    val question: String?,
    val options: List<MessagePollAnswerResponse>,
    val profileVote: String?,
    val pollResult: PersonalizedPollDecisionsResponse?,
)
