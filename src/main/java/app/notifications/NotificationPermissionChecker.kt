/*
 * Decides whether the app should request the notification permission. Below Android 13, or when
 * the permission is already granted, it answers false. Otherwise it answers true only if the
 * stored flag is not already true. Both branches write true to the same boolean key in the
 * preference store, so after any call a later call on a denying device returns false.
 */
package app.notifications

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import storage.CacheListStore

class NotificationPermissionChecker(
    private val context: Context,
    private val genericPreferences: CacheListStore
) {
    suspend fun shouldAskNotificationPermission(): Boolean {
        // Notifications permission is only available in T.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The flag is recorded even when no request is needed.
            genericPreferences.write(askedNotificationPermissionKey, true)

            return false
        } else {
            val asked = genericPreferences.read(
                askedNotificationPermissionKey
            )

            // A null (never written) or false flag means not yet asked: a first call reads null,
            // so shouldAsk is true.
            val shouldAsk = asked != true

            // The flag is written after it is read, so the current call still sees the old value.
            genericPreferences.write(askedNotificationPermissionKey, true)

            return shouldAsk
        }
    }

    companion object {
        /**
         * Exposed as a static field so Java callers can use the same key.
         */
        @JvmField
        val askedNotificationPermissionKey: Preferences.Key<Boolean> = booleanPreferencesKey(
            "ASKED_NOTIFICATION_PERMISSION"
        )
    }
}
