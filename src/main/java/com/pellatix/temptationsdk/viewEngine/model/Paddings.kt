/*
 * Holds optional per-side padding values that can be merged with another set or rescaled in place.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass
import util.UnitConverter

@JsonClass(generateAdapter = true)
data class Paddings(
    var top: Double?,
    var bottom: Double?,
    var left: Double?,
    var right: Double?
) {
    /**
     * Builds a new Paddings where the argument's non-null sides win: (top=8, bottom=4) merged with
     * (top=null, bottom=2) gives top 8, bottom 2.
     */
    fun overrideNonNullParams(paddings: Paddings): Paddings {
        return Paddings(
            top = paddings.top ?: top,
            bottom = paddings.bottom ?: bottom,
            left = paddings.left ?: left,
            right = paddings.right ?: right
        )
    }

    /**
     * Truncates before converting, so 12.7 converts as 12, and each call converts again.
     */
    fun updateUnits() {
        top = top?.toInt()?.let { UnitConverter.convert(it).toDouble() }
        bottom = bottom?.toInt()?.let { UnitConverter.convert(it).toDouble() }
        left = left?.toInt()?.let { UnitConverter.convert(it).toDouble() }
        right = right?.toInt()?.let { UnitConverter.convert(it).toDouble() }
    }
}
