/*
 * Returns parent when it is non-null, otherwise the value of the first matching flag, otherwise
 * defaultValue.
 */
package zx

import app.config.remote.RemoteConfigFlag
import java.util.Locale

class NameMatchSuspendFunction(val defaultValue: Any?, val name: String) {
    suspend operator fun invoke(parent: Any?, flags: List<RemoteConfigFlag>): Any? {
        // Only the key names are uppercased, so a name in lowercase never matches.
        val flag = flags.firstOrNull { it.key.name.uppercase(Locale.ROOT) == name }?.value
        return when (parent) {
            null -> {
                if (flag == null) {
                    defaultValue
                } else {
                    flag
                }
            }
            else -> parent
        }
    }
}
