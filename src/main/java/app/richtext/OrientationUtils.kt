package app.richtext

import android.content.Context
import android.content.res.Configuration

/**
 * The screen's orientation (app.reader2.ZoomSetupCallback: a landscape page is zoomed to fill it).
 */
object OrientationUtils {
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
