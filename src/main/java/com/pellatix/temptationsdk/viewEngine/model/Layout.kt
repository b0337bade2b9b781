/*
 * Describes how a view is sized, aligned and spaced, and is read from JSON through
 * LayoutJsonAdapter. overrideNonNullParams returns a new merged Layout, but updateUnits rewrites
 * width and height on the same instance, so a second call would convert values that are already
 * converted.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

import util.UnitConverter

@JsonClass(generateAdapter = true)
data class Layout(
    var width: String?,
    var height: String?,
    var widthRatio: Float?,
    var heightRatio: Float?,
    var alignment: Alignment?,
    var alignmentHorizontal: AlignmentHorizontal?,
    var alignmentVertical: AlignmentVertical?,
    var paddings: Paddings?,
    var margins: Margins?,
) {

    /**
     * Each argument value wins when it is non-null, and otherwise this layout's value stays: this
     * width "100" merged with an argument whose width is null and height is "50%" gives width
     * "100" and height "50%". Paddings and margins go through separate merge helpers.
     */
    fun overrideNonNullParams(layout: Layout): Layout {
        return Layout(
            width = layout.width ?: this.width,
            height = layout.height ?: this.height,
            widthRatio = layout.widthRatio ?: this.widthRatio,
            heightRatio = layout.heightRatio ?: this.heightRatio,
            alignment = layout.alignment ?: this.alignment,
            alignmentHorizontal = layout.alignmentHorizontal ?: this.alignmentHorizontal,
            alignmentVertical = layout.alignmentVertical ?: this.alignmentVertical,
            paddings = overrideNonNullPaddings(paddings, layout.paddings),
            margins = overrideNonNullMargins(margins, layout.margins),
        )
    }

    override fun toString(): String {
        return "Layout(width=$width, height=$height, widthRatio=$widthRatio, heightRatio=$heightRatio, alignment=$alignment, " +
                "alignmentHorizontal=$alignmentHorizontal, alignmentVertical=$alignmentVertical, paddings=$paddings, margins=$margins)"
    }

    // Percentage sizes are left as they are; absolute sizes are converted.
    fun updateUnits() {
        width?.let { w ->
            if (!w.endsWith("%"))
                // The text "12.7" is truncated to 12 before conversion. Text that is not a number
                // makes toFloat throw NumberFormatException.
                width = UnitConverter.convert(w.toFloat().toInt()).toString()
        }

        height?.let { h ->
            if (!h.endsWith("%"))
                height = UnitConverter.convert(h.toFloat().toInt()).toString()
        }
    }
}
