/*
 * Describes an overlay resource by a background color plus nullable stroke color, stroke width and
 * corner radius, printed as Canvas.
 */
package app.canvas

import app.util3.OverlayResource

data class CanvasResource(
    val backgroundColor: Int,
    val strokeColor: Int?,
    val strokeWidth: Int?,
    val cornerRadius: Int?,
) : OverlayResource() {

    override fun toString(): String {
        return "Canvas(backgroundColor=$backgroundColor, strokeColor=$strokeColor, strokeWidth=$strokeWidth, " +
            "cornerRadius=$cornerRadius)"
    }
}
