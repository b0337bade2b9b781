package nl.garnolin.donaldduck.data.page

import androidx.annotation.Keep

/**
 * Object that represents the click area of a panel.
 */
@Keep
data class RectResponse(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
)
