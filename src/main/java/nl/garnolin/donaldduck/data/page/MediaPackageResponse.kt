package nl.garnolin.donaldduck.data.page

import androidx.annotation.Keep

/**
 * Object that represents the media package of a page response.
 */
@Keep
data class MediaPackageResponse(
    val id: String,
    val url: String,
)
