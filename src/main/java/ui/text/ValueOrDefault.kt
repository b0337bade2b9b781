/*
 * Resolves to the given string, and falls back to the resource text only when the value is null.
 */
package ui.text

import android.content.Context

data class ValueOrDefault(val value: String?, val resId: Int) : DebugValue() {
    override fun resolve(context: Context): String {
        return value ?: context.getString(resId)
    }
}
