/*
 * A remote question-and-answer message; only id is required and every other field may be null.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class MessageQAResponse(
    val id: String,
    val callToAction: String?,
    val images: List<ImageResponse>?,
    val category: String?,
    val question: String?,
    val answer: String?,
)
