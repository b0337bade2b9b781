/*
 * Refers to a plain string resource id, which is looked up through the context on every resolve.
 */
package ui.text

import android.content.Context

data class StringResource(val resId: Int) : DebugValue() {
    override fun resolve(context: Context): String {
        return context.getString(resId)
    }

    override fun toString(): String = "Id(resId=$resId)"
}
