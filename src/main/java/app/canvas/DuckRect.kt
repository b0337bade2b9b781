/*
 * Rectangle from two corners whose centers are recomputed on every read.
 */
package app.canvas

data class DuckRect(
    val topLeft: Coordinate,
    val bottomRight: Coordinate,
) {
    // Midpoint between the two corners
    val centerX: Float
        get() = (topLeft.x + (bottomRight.x - topLeft.x) / 2.toFloat())
    /**
     * With topLeft.y 0.2 and bottomRight.y 0.6 this gives 0.2 + 0.4 / 2 = 0.4.
     */
    val centerY: Float
        get() = (topLeft.y + (bottomRight.y - topLeft.y) / 2.toFloat())
}
