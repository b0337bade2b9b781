/*
 * Keeps CurrentActivityHolder.currentActivity pointing at the activity last created, started or
 * resumed, wrapped in a WeakReference so this reference alone does not stop that activity from
 * being collected.
 */
package app.activitytracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        CurrentActivityHolder.currentActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }

    override fun onActivityPaused(activity: Activity) {
        // Clearing here leaves the holder null from a pause until the next create, start or resume
        // callback.
        CurrentActivityHolder.currentActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        CurrentActivityHolder.currentActivity = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        CurrentActivityHolder.currentActivity = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }
}
