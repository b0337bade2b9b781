/*
 * Holds a string resource id plus format arguments; resolving spreads the list into getString's
 * varargs to fill the placeholders.
 */
package ui.text

import android.content.Context

data class FormattedStringResource(
    val resId: Int,
    val args: List<Any>
) : DebugValue() {
    override fun resolve(context: Context): String {
        return context.getString(resId, *args.toTypedArray())
    }

    override fun toString(): String = "IdArg(resId=$resId, args=$args)"
}
