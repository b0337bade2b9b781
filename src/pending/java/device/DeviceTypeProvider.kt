package device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import common.TypeHolder
import app.dispatch6.MultiTypeHandler

class DeviceTypeProvider {
    val platformId: String = "ANDROID"
    val listener = MultiTypeHandler(23)

    init {
        // The holder is read and cast, its name is not kept
        (listener.holder as TypeHolder).name
    }

    fun getDeviceType(context: Context): String {
        // "uimode" is the value of Context.UI_MODE_SERVICE.
        val manager = context.getSystemService("uimode") as UiModeManager

        // Television mode wins before any screen-size check.
        return if (manager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            "tv"
        } else {
            val screenWidthDp = context.resources.configuration.smallestScreenWidthDp
            // A smallest width of 600 dp or more counts as a tablet; 599 gives phone.
            if (screenWidthDp >= 600) {
                "tablet"
            } else {
                "phone"
            }
        }
    }
}
