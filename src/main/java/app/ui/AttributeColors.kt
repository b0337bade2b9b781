package app.ui

import android.content.Context
import android.util.TypedValue

/**
 * Used by DuckTextInput's attributes, LambdaDispatcher kind 6, colour the input with the theme's
 * primary colour: the colour that the theme attribute [attr] resolves to.
 */
fun Context.resolveAttributeColor(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}
