/*
 * Creates the shared CompatInstance at most once under a lock. It gets a CompatHelper only when a
 * current version exists, meets the minimum and the helper reports support; otherwise the helper
 * is null.
 */
package app.ui

import android.content.Context
import app.compat.CompatHelper
import app.compat.CompatInstance
import app.compat.VersionSource
import app.version.AppVersion

fun getInstance(context: Context): CompatInstance {
    if (CompatInstance.instance == null) {
        val lock = CompatInstance.lock
        lock.lock()
        try {
            // Checked again under the lock, so callers that raced past the first check create only
            // one instance.
            if (CompatInstance.instance == null) {
                // Any failure while probing leaves the helper unset.
                val compatHelper = try {
                    VersionSource.current()?.let { ver ->
                        if (ver.number.value >= AppVersion.MINIMUM.number.value) {
                            CompatHelper(context).let { if (it.isSupported) it else null }
                        } else null
                    }
                } catch (t: Throwable) {
                    null
                }
                CompatInstance.instance = CompatInstance(compatHelper)
            }
        } finally {
            lock.unlock()
        }
    }
    return CompatInstance.instance!!
}
