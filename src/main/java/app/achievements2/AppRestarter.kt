package app.achievements2

import android.app.ActivityManager
import android.content.Context

/**
 * Used by its caller, app.profile.ProfileViewModel, whose
 * confirmed logout calls [clearAll] under "Clear all app data": the system clears the app's data,
 * which ends the app's process; the user starts it afresh.
 */
class AppRestarter(private val context: Context) {
    suspend fun clearAll() {
        context.getSystemService(ActivityManager::class.java)?.clearApplicationUserData()
    }
}
