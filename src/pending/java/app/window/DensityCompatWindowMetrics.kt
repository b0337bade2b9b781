/*
 * Builds CompatWindowMetrics and reads display density from WindowManager's current window
 * metrics, which carry density from API 34. Requests for an activity go to WindowMetricsHelper's
 * compat instance instead.
 */
package app.window

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.annotation.RequiresApi
import metrics.CompatWindowMetrics

@RequiresApi(34)
class DensityCompatWindowMetrics : DensityCompatHelper, WindowMetricsHelperContext {
    override fun createForActivity(activity: Activity, densityCompatHelper: DensityCompatHelper): CompatWindowMetrics {
        // There the density comes from the densityCompatHelper passed in, not from this object.
        return WindowMetricsHelper.compatInstance.createForActivity(activity, densityCompatHelper)
    }

    override fun createForContext(
        context: Context,
        densityCompatHelper: DensityCompatHelper
    ): CompatWindowMetrics {
        // Bounds and density both come from the same current window metrics of the context's
        // WindowManager.
        val windowMetrics = context.getSystemService(WindowManager::class.java)
        val windowBounds = windowMetrics.currentWindowMetrics.bounds
        val metricsDensity = windowMetrics.currentWindowMetrics.density
        return CompatWindowMetrics(
            windowBounds = windowBounds,
            density = metricsDensity
        )
    }

    /**
     * Density is a scale factor against the 160 dpi baseline, so a 320 dpi window gives 2.0.
     */
    override fun getDisplayDensity(context: Context): Float {
        val windowManager = context.getSystemService(WindowManager::class.java)
        return windowManager.currentWindowMetrics.density
    }

    /**
     * The class holds no state, so these two instances behave alike.
     */
    companion object {
        @JvmField
        val defaultInstance = DensityCompatWindowMetrics()

        @JvmField
        val compatInstance = DensityCompatWindowMetrics()
    }
}
