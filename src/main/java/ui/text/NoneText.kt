/*
 * Represents absent text as a singleton that always resolves to null.
 */
package ui.text

import android.content.Context

object NoneText : DebugValue() {
    override fun resolve(context: Context): String? {
        return null
    }

    /**
     * Equality is decided by type, so any NoneText instance matches this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NoneText
    }

    override fun hashCode(): Int = 992052900

    override fun toString(): String = "None"
}
