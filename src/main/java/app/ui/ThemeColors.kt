package app.ui

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.color.MaterialColors

/** Reads colours from a context's theme by their attribute. */
object ThemeColors {

    /** The colour that [attributeResId] holds in the theme of [context]; fails when the theme lacks it. */
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attributeResId: Int): Int =
        MaterialColors.getColor(context, attributeResId, ThemeColors::class.java.simpleName)

    /** The name some callers read a theme colour by; the same as [resolveColor]. */
    @ColorInt
    fun colorFromAttr(context: Context, @AttrRes attributeResId: Int): Int = resolveColor(context, attributeResId)

    /** The name some callers read a theme colour by; the same as [resolveColor]. */
    @ColorInt
    fun get(context: Context, @AttrRes attributeResId: Int): Int = resolveColor(context, attributeResId)
}
