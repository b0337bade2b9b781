/*
 * Holds four optional margin values. As in Layout, overrides are merged into a new instance while
 * units are converted in place.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

import util.UnitConverter

@JsonClass(generateAdapter = true)
data class Margins(
    var top: Double?,
    var bottom: Double?,
    var left: Double?,
    var right: Double?
) {
    fun overrideNonNullParams(margins: Margins): Margins {
        return Margins(
            top = margins.top ?: top,
            bottom = margins.bottom ?: bottom,
            left = margins.left ?: left,
            right = margins.right ?: right,
        )
    }

    override fun toString(): String {
        return "Margins(top=$top, bottom=$bottom, left=$left, right=$right)"
    }

    /**
     * Each present value is truncated to an Int before conversion, so 8.9 becomes 8. Calling this
     * twice converts the already converted values again.
     */
    fun updateUnits() {
        top = top?.let { UnitConverter.convert(it.toInt()).toDouble() }
        bottom = bottom?.let { UnitConverter.convert(it.toInt()).toDouble() }
        left = left?.let { UnitConverter.convert(it.toInt()).toDouble() }
        right = right?.let { UnitConverter.convert(it.toInt()).toDouble() }
    }
}
