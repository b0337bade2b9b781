/*
 * Holds optional visual style attributes for a view, with a Moshi-generated JSON adapter. Two
 * styles can be merged field by field into a new instance, letting a more specific style override
 * a base one. Separately, updateUnits rewrites size values in place through UnitConverter,
 * including those nested in the layout.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass
import util.UnitConverter

@JsonClass(generateAdapter = true)
data class TStyleClass (
    var textColor: String?,

    var backgroundColor: String?,

    var textAlignment: TextAlignment?,

    var textUnderline: Boolean?,

    var textStrikethrough: Boolean?,

    var layout: Layout?,

    var font: Font?,

    var cornerRadius: Int?,

    var borderWidth: Int?,

    var borderColor: String?,

    var disabledTextColor: String?,

    var disabledBackgroundColor: String?,

    var tableRatio: Int?,

    var elevation: Float?,

    var checkedColor: String?,

    var uncheckedColor: String?,

    var textSize: Int?,

    var focusedBackgroundColor: String?,

    var focusedTextColor: String?,

    var focusedBorderColor: String?,

    var focusedBorderWidth: Int?

) {
    // Non-null values of the given style win; null values fall back to this style.
    fun overrideNonNullParams(overrideStyleClass: TStyleClass?): TStyleClass {
        // A null override returns this same instance, not a copy. Inside run, bare names read the
        // override's fields, while this@TStyleClass reads the base. For example, if the base
        // textColor is "A" and the override's is null, the result is "A"; if the override's is
        // "B", the result is "B".
        return overrideStyleClass?.run {
            // Builds a fresh object, so neither input is changed. Layout and font go through
            // helper functions instead of the elvis operator used for the other fields.
            TStyleClass(
                textColor = textColor ?: this@TStyleClass.textColor,
                backgroundColor = backgroundColor ?: this@TStyleClass.backgroundColor,
                textAlignment = textAlignment ?: this@TStyleClass.textAlignment,
                textUnderline = textUnderline ?: this@TStyleClass.textUnderline,
                textStrikethrough = textStrikethrough ?: this@TStyleClass.textStrikethrough,
                layout = overrideNonNullLayout(this@TStyleClass.layout, layout),
                font = overrideNonNullFont(this@TStyleClass.font, font),
                cornerRadius = cornerRadius ?: this@TStyleClass.cornerRadius,
                borderWidth = borderWidth ?: this@TStyleClass.borderWidth,
                disabledTextColor = disabledTextColor ?: this@TStyleClass.disabledTextColor,
                disabledBackgroundColor = disabledBackgroundColor ?: this@TStyleClass.disabledBackgroundColor,
                borderColor = borderColor ?: this@TStyleClass.borderColor,
                tableRatio = tableRatio ?: this@TStyleClass.tableRatio,
                elevation = elevation ?: this@TStyleClass.elevation,
                checkedColor = checkedColor ?: this@TStyleClass.checkedColor,
                uncheckedColor = uncheckedColor ?: this@TStyleClass.uncheckedColor,
                textSize = textSize ?: this@TStyleClass.textSize,
                focusedBackgroundColor = focusedBackgroundColor ?: this@TStyleClass.focusedBackgroundColor,
                focusedTextColor = focusedTextColor ?: this@TStyleClass.focusedTextColor,
                focusedBorderColor = focusedBorderColor ?: this@TStyleClass.focusedBorderColor,
                focusedBorderWidth = focusedBorderWidth ?: this@TStyleClass.focusedBorderWidth
            )

        } ?: this
    }

    /**
     * Converts the current values in place, so calling it a second time converts the
     * already-converted values again.
     */
    fun updateUnits() {
        cornerRadius = cornerRadius?.let { UnitConverter.convert(it) }
        // Elevation is truncated to Int before conversion, so 2.7 is converted as 2 and the
        // fraction is lost.
        elevation = elevation?.let { UnitConverter.convert(it.toInt()).toFloat() }
        // A null layout skips this line and the paddings and margins lines below.
        layout?.updateUnits()
        layout?.paddings?.updateUnits()
        layout?.margins?.updateUnits()
    }
}
