/*
 * Listens to activity lifecycle callbacks and, on each resume, publishes the resumed activity's
 * orientation and isNightMode result into two state flows that observers can collect.
 */
package orientation

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import ui.common.UiUtils.Companion.isNightMode

/**
 * Tracks the configuration of the last resumed activity.
 */
class OrientationTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Holds "portrait" until an activity resumes; after that it only ever holds "portrait" or
     * "landscape".
     */
    val orientationState = MutableStateFlow("portrait")
    val tabletState = MutableStateFlow(false)

    /**
     * The other callbacks are required by the interface but change no state.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        val orientation = activity.resources.configuration.orientation
        tabletState.value = activity.isNightMode()
        // Any value other than ORIENTATION_PORTRAIT, including undefined, maps to "landscape".
        orientationState.value =
            if (orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
