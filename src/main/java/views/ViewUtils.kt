package views

import kotlin.math.roundToInt

/** Sizes of the app's views. */
object ViewUtils {
    /** A dimension in pixels (as Resources.getDimension gives it) as a whole number of pixels, rounded. */
    fun toPixels(dimension: Float): Int = dimension.roundToInt()
}
