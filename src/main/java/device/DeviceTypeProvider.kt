/*
 * Classifies the device as "tv", "tablet" or "phone": the UI mode identifies a TV first, then the
 * smallest screen width splits the rest.
 */
package device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import system.OsInfo

class DeviceTypeProvider {
    val platformId: String = "ANDROID"
    // Read once, on first use
    val osInfo = lazy { OsInfo(Build.VERSION.RELEASE) }

    fun getDeviceType(context: Context): String {
        val manager = context.getSystemService("uimode") as UiModeManager

        return if (manager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            "tv"
        } else {
            val screenWidthDp = context.resources.configuration.smallestScreenWidthDp
            // The smallest width does not change with rotation, so 600dp or more gives "tablet"
            // and 411dp gives "phone".
            if (screenWidthDp >= 600) {
                "tablet"
            } else {
                "phone"
            }
        }
    }
}
