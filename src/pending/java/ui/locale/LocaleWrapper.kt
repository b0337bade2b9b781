/*
 * Wraps a Locale so that equality, hashing and toString all use its asString form. Two locales
 * with the same string therefore compare equal and hash alike.
 */
package ui.locale

import app.util3.asString
import java.util.Locale

class LocaleWrapper(val locale: Locale) {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleWrapper) return false
        if (this === other) return true

        return locale.asString() == other.locale.asString()
    }

    override fun hashCode(): Int {
        return locale.asString().hashCode()
    }

    override fun toString(): String {
        return locale.asString()
    }
}
