package app.db

/**
 * A rectangle on a page, stored as its top-left and bottom-right corners.
 */
data class Bounds(
    val topLeftX: Float,
    val topLeftY: Float,
    val bottomRightX: Float,
    val bottomRightY: Float,
)
