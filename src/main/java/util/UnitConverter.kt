package util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts the density-independent sizes of a template into pixels of this screen.
 */
object UnitConverter {
    fun convert(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
