/*
 * Wraps a color integer that is already resolved and returns it unchanged, whatever context is
 * passed.
 */
package ui.text

import android.content.Context

import ui.ColorSource

data class ColorValue(val value: Int) : ColorSource() {
    override fun resolve(context: Context): Int {
        return value
    }

    override fun toString(): String = "Value(value=$value)"
}
