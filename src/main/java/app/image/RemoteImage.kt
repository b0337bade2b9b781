/*
 * Pairs an ImageValue with an optional shimmer Painter.
 */
package app.image

import androidx.compose.ui.graphics.painter.Painter

import content.ImageValue

data class RemoteImage(
    val value: ImageValue,
    val shimmer: Painter?,
)
