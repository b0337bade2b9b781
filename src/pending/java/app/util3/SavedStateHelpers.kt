/*
 * Helpers for navigation arguments and version strings. One maps a runtime value to a NavType. Two
 * parse a string default through a NavType, write the result into a Bundle under a key, and return
 * it. A regular expression splits a version string into its numeric parts and an optional suffix.
 */
package app.util3

import android.os.Bundle
import androidx.navigation.NavType
import versioning.AppVersion
import java.util.regex.Pattern

object SavedStateHelpers {

    /**
     * A null value maps to the string type. A non-null value of any type not listed gives null.
     */
    fun navTypeOf(value: Any?): NavType<*>? {
        return when (value) {
            is Int -> NavType.IntType
            is IntArray -> NavType.IntArrayType
            is Long -> NavType.LongType
            is LongArray -> NavType.LongArrayType
            is Float -> NavType.FloatType
            is FloatArray -> NavType.FloatArrayType
            is Boolean -> NavType.BoolType
            is BooleanArray -> NavType.BoolArrayType
            is String -> NavType.StringType
            else -> when {
                value != null -> null
                else -> NavType.StringType
            }
        }
    }

    fun getDefaultAndSave(
        type: NavType<Any?>,
        savedState: Bundle,
        key: String,
        default: String
    ): Any? {
        val value = type.parseValue(default)
        type.put(savedState, key, value)
        return value
    }

    fun getSavedValue(
        type: NavType<Any?>,
        savedState: Bundle,
        key: String,
        default: String,
        previousValue: Any?
    ): Any? {
        // Throws IllegalArgumentException when the key is absent, before any parsing or writing.
        require(savedState.containsKey(key)) { "There is no previous value in this savedState." }
        // The overload that takes the previous value lets the type build on it instead of parsing
        // the default alone.
        val value = type.parseValue(default, previousValue)
        type.put(savedState, key, value)
        return value
    }

    /**
     * Requires three dot-separated digit runs, optionally followed by a hyphen and a suffix.
     */
    private val VERSION_PATTERN = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?")

    fun parseVersion(versionString: String?): AppVersion? {
        if (versionString.isNullOrBlank()) return null
        val matcher = VERSION_PATTERN.matcher(versionString)
        if (!matcher.matches()) return null
        val major = matcher.group(1)?.toInt() ?: return null
        val minor = matcher.group(2)?.toInt() ?: return null
        val patch = matcher.group(3)?.toInt() ?: return null
        // For example, "1.2.3-beta" gives major 1, minor 2, patch 3 and extra "beta". Without a
        // suffix, extra is an empty string.
        val extra = if (matcher.group(4) != null) matcher.group(4) else ""
        return AppVersion(extra, major, minor, patch)
    }
}
