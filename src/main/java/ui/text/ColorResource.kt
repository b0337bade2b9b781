/*
 * Wraps a color resource id, which is looked up through the given context each time it is
 * resolved.
 */
package ui.text

import android.content.Context

import ui.ColorSource

data class ColorResource(val resId: Int) : ColorSource() {
    override fun resolve(context: Context): Int {
        return context.getColor(resId)
    }

    override fun toString(): String = "Id(resId=$resId)"
}
