/*
 * Models a remote image message in which every field but id may be null, with display settings and
 * optional audio nested in meta.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

/**
 * Data class for images.
 */
@Keep
data class MessageImageResponse(
    val id: String,
    val category: String?,
    val title: String?,
    val content: String?,
    val code: String?,
    val interactiveAreas: List<DiscoverInteractiveArea>?,
    val objectives: List<DiscoverObjective>?,
    val images: List<ImageResponse>?,
    val callToAction: String?,
    val meta: MessageImageMetaResponse?,
    val action: ImageActionResponse?,
) {
    /**
     * Omitting fullwidth gives false and omitting hasBorder gives true; both also accept null.
     */
    @Keep
    data class MessageImageMetaResponse(
        val fullwidth: Boolean? = false,
        val hasBorder: Boolean? = true,
        val palette: List<String>?,
        val audio: AudioResponse?,
    ) {
        /**
         * The audio is referenced only by its urn.
         */
        @Keep
        data class AudioResponse(
            val urn: String,
        )
    }
}
