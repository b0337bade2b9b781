/*
 * Places one overlay resource inside a rectangle under a given overlay mode.
 */
package app.canvas

import app.util3.OverlayMode
import app.util3.OverlayResource

data class DuckOverlayRect(
    val rect: DuckRect,
    val resource: OverlayResource,
    val mode: OverlayMode,
)
