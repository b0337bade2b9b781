/*
 * Holds a fixed string, possibly null, that resolves to itself without using the context.
 */
package ui.text

import android.content.Context

data class LiteralText(val value: String?) : DebugValue() {
    override fun resolve(context: Context): String? {
        return value
    }

    override fun toString(): String = "Value(value=$value)"
}
