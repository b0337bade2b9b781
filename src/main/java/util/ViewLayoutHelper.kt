/*
 * Turns a TStyleClass into layout values and styles Android views with it. layoutWidth and
 * layoutHeight parse sizes through the private size, and the getLayout and calculate methods only
 * forward to them. The apply and set methods write padding, a typeface found with
 * ViewContextHolder's settings, text colour state lists and a GradientDrawable background straight
 * onto the view, returning early when what they need is missing.
 */
package util

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.viewEngine.model.Font
import com.pellatix.temptationsdk.viewEngine.model.Layout
import com.pellatix.temptationsdk.viewEngine.model.MetaData
import com.pellatix.temptationsdk.viewEngine.model.TStyleClass

/**
 * Sizes, paddings, fonts, colours and backgrounds of the views of a template, from their styles.
 * Sizes are pixels once the style's units are converted; a percentage size is left to the
 * container's constraints (match constraint), and a missing one wraps the content.
 */
object ViewLayoutHelper {

    fun layoutWidth(style: TStyleClass?, metaData: MetaData?, default: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT): Int =
        size(style?.layout?.width, default)

    fun layoutHeight(style: TStyleClass?, default: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT): Int =
        size(style?.layout?.height, default)

    fun getLayoutWidth(style: TStyleClass?, metaData: MetaData?): Int = layoutWidth(style, metaData)

    fun getLayoutHeight(style: TStyleClass?): Int = layoutHeight(style)

    fun calculateWidth(style: TStyleClass?, metaData: MetaData?): Int = layoutWidth(style, metaData)

    fun calculateHeight(style: TStyleClass?): Int = layoutHeight(style)

    /**
     * Null gives default, and a string ending in "%" gives MATCH_CONSTRAINT so the constraints
     * size the view. Any other string is parsed and truncated toward zero, so "48.9" gives 48, and
     * a non-numeric string such as "auto" throws NumberFormatException.
     */
    private fun size(value: String?, default: Int): Int = when {
        value == null -> default
        value.endsWith("%") -> ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        else -> value.toFloat().toInt()
    }

    /** Paddings of the layout; margins are set by the container's constraints. */
    fun applyLayout(view: View, layout: Layout?) {
        layout?.paddings?.let {
            // Each side is truncated and a missing side becomes 0, so all four sides replace the
            // current padding: paddings with only left 8.6 give (8, 0, 0, 0).
            view.setPadding(it.left?.toInt() ?: 0, it.top?.toInt() ?: 0, it.right?.toInt() ?: 0, it.bottom?.toInt() ?: 0)
        }
    }

    fun applyFont(view: TextView, font: Font?) {
        font ?: return
        // Without values in ViewContextHolder, the font is looked up with version 0.0.0 and the
        // app's own package name.
        val version = ViewContextHolder.version ?: Version(0, 0, 0)
        val fontDir = ViewContextHolder.fontDir ?: view.context.packageName
        view.typeface = font.typeface(view.resources, version, fontDir)
    }

    fun setTextColors(view: TextView, textColor: String?, disabledTextColor: String?) {
        textColor ?: return
        val color = Color.parseColor(textColor)
        // A state list takes its first matching entry, so the disabled entry must come before the
        // empty set, which matches every state. With no disabled colour both entries hold the text
        // colour, so the text looks the same when disabled. Color.parseColor throws
        // IllegalArgumentException for a string it cannot read.
        view.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(disabledTextColor?.let { Color.parseColor(it) } ?: color, color),
            ),
        )
    }

    /** A rounded background in the colour (or the disabled colour while disabled), with a border. */
    fun applyBackground(
        view: View,
        cornerRadius: Int?,
        backgroundColor: String?,
        borderWidth: Int?,
        borderColor: String?,
        disabledBackgroundColor: String?,
    ) {
        if (cornerRadius == null && backgroundColor == null && borderWidth == null && disabledBackgroundColor == null) return
        view.background = GradientDrawable().apply {
            cornerRadius?.let { this.cornerRadius = it.toFloat() }
            // Without a background colour the enabled fill is transparent, and that is also the
            // disabled fill when no disabled colour is given.
            val enabledColor = backgroundColor?.let { Color.parseColor(it) } ?: Color.TRANSPARENT
            color = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(disabledBackgroundColor?.let { Color.parseColor(it) } ?: enabledColor, enabledColor),
            )
            if (borderWidth != null && borderColor != null) setStroke(borderWidth, Color.parseColor(borderColor))
        }
    }
}
