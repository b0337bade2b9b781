/*
 * Carries a giveaway message with optional title, content, images and a GiveawayPrize held as
 * winCode.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class MessageGiveawayResponse(
    val id: String,
    val title: String?,
    val content: String?,
    val winCode: GiveawayPrize?,
    val images: List<ImageResponse>?
)
