package device

import android.content.Context
import android.content.res.Configuration

/** What the screens ask of the device's display. */
object DeviceInfo {

    /** True on a large or extra-large screen (the configuration's screen size class). */
    fun isLargeScreen(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}
