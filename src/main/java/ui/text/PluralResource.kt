/*
 * Describes a plural string resource: when it is resolved, quantity picks the plural form and args
 * then format it.
 */
package ui.text

import android.content.Context

data class PluralResource(
    val resId: Int,
    val quantity: Int,
    val args: List<Any>
) : DebugValue() {
    override fun resolve(context: Context): String {
        // For example, in English quantity 1 selects the "one" form and 3 selects the "other"
        // form.
        return context.resources.getQuantityString(resId, quantity, *args.toTypedArray())
    }

    override fun toString(): String = "Quantity(resId=$resId, quantity=$quantity, args=$args)"
}
