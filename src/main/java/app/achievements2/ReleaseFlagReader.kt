/*
 * Reads the stored ReleaseFlag boolean, using a fallback chosen by a build-type string comparison
 * when nothing is stored.
 */
package app.achievements2

import app.di.FormatUtils
import app.flags.ReleaseFlag
import app.keys.ClassKeys
import java.util.Locale

class ReleaseFlagReader(
    val prefs: PreferenceStore,
    val defaultValue: Boolean
) {
    suspend fun read(): Boolean {
        // Mock builds ignore the default value.
        val fallback: Boolean? = if (FormatUtils.lowercaseEquals("release", Locale.ROOT, "toLowerCase(...)", "mock")) null else defaultValue
        val key = ClassKeys.keyOf(ReleaseFlag::class)
        // A stored value wins. Otherwise the fallback is used, and false when the fallback is
        // null.
        return prefs.read(key, Boolean::class.java) as Boolean? ?: (fallback ?: false)
    }
}
