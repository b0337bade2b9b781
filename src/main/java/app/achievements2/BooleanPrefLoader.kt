/*
 * Reads the stored BooleanFlag value, falling back to the constructor default when nothing is
 * stored.
 */
package app.achievements2

import app.flags.BooleanFlag
import app.keys.ClassKeys

class BooleanPrefLoader(val prefs: PreferenceStore, val defaultValue: Boolean) {
    suspend fun load(): Boolean = (prefs.read(ClassKeys.keyOf(BooleanFlag::class), Boolean::class.java) as Boolean? ?: defaultValue)
}
