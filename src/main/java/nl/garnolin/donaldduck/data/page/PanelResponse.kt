package nl.garnolin.donaldduck.data.page

import androidx.annotation.Keep

/**
 * Object that represents a panel of a page response.
 */
@Keep
data class PanelResponse(
    val id: String,
    val imageFileName: String,
    val clickArea: RectResponse,
)
