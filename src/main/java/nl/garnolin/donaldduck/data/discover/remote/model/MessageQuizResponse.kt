/*
 * A remote message quiz; only id and options are non-null, so every other field may be missing.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class MessageQuizResponse(
    val id: String,
    val title: String?,
    val category: String?,
    val images: List<ImageResponse>?,
    val question: String?,
    val options: List<MessageQuizAnswerResponse>
)
