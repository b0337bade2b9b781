/*
 * Combines a Resources.Theme and an Int id into a value key: two keys are equal when both fields
 * are equal, and the hash is 31 * the theme's hash + id.
 */
package app.imagevector

import android.content.res.Resources

internal class Key(val theme: Resources.Theme, val id: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Key) return false

        if (theme != other.theme) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "Key(theme=$theme, id=$id)"
    }
}
