package nl.garnolin.donaldduck.data.page

import androidx.annotation.Keep

/**
 * Object that represents the response of a page.
 */
@Keep
data class PageResponse(
    val id: String,
    val imageFileName: String,
    val mediaPackage: MediaPackageResponse,
    val panels: List<PanelResponse>,
    val endNode: Boolean,
)
