/*
 * Builds CompatWindowMetrics from WindowManager's current window bounds on API 30 and above. For
 * an activity, the bounds come through SdkVersionSelector.select() and the density from the given
 * DensityCompatHelper. For a context, the bounds come from the window and the density from the
 * context's display metrics.
 */
package app.window

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import androidx.annotation.RequiresApi
import bounds.WindowBounds
import metrics.CompatWindowMetrics

@RequiresApi(30)
class WindowMetricsHelper : WindowMetricsHelperActivity, WindowMetricsHelperContext {
    override fun getWindowBounds(activity: Activity): Rect {
        val windowManager = activity.getSystemService(WindowManager::class.java)
        return windowManager.currentWindowMetrics.bounds
    }

    override fun createForActivity(activity: Activity, densityCompatHelper: DensityCompatHelper): CompatWindowMetrics {
        // The bounds come from whichever helper SdkVersionSelector.select() returns, which need
        // not be this object, and the Rect is wrapped in WindowBounds.
        return SdkVersionSelector.select().getWindowBounds(activity).let { windowBounds ->
            CompatWindowMetrics(
                windowBounds = WindowBounds(windowBounds),
                density = densityCompatHelper.getDisplayDensity(activity)
            )
        }

    }

    override fun createForContext(context: Context, densityCompatHelper: DensityCompatHelper): CompatWindowMetrics {
        val windowManager = context.getSystemService(WindowManager::class.java)
        // This density comes from the context's resources rather than from the window or
        // densityCompatHelper.
        val metrics = context.resources.displayMetrics
        val bounds = windowManager.currentWindowMetrics.bounds
        return CompatWindowMetrics(
            windowBounds = bounds,
            density = metrics.density
        )
    }

    /**
     * The class holds no state, so defaultInstance and compatInstance behave the same.
     */
    companion object {
        @JvmField
        val defaultInstance = WindowMetricsHelper()

        @JvmField
        val compatInstance = WindowMetricsHelper()
    }
}
