/*
 * Groups an optional list of overlay areas with one shared animation.
 */
package app.canvas

import app.util3.OverlayAnimation

data class DuckOverlay(
    val areas: List<DuckOverlayRect>?,
    val animation: OverlayAnimation,
)
