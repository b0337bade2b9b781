package app.ui

import android.util.Log

/**
 * Used by app.player.audio's PagerItemContent, which logs the pager scope of each page it draws at
 * priority 6: writes the value to the system log at the priority given.
 */
object NavigationHelper {
    fun log(priority: Int, value: Any) {
        Log.println(priority, "NavigationHelper", value.toString())
    }
}
