package activitytracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.text.ClosableScope

class ActivityTracker(
    val queue: ScreenStateHolder,
    private val scope: ClosableScope
) : Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by activity class simple name, so two instances of the same class share one slot and
     * resuming either cancels the other's job.
     */
    private val activityJobs = mutableMapOf<String?, Job>()

    /** The activity whose resume started the job held in each slot of [activityJobs]. */
    private val activityOwners = mutableMapOf<String?, Activity>()
    var currentScreenName: String? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // Replace any job still running for this activity type with a new one.
        activityJobs[activity.javaClass.kotlin.simpleName]?.cancel(null)
        var string = activity.javaClass.kotlin.simpleName
        // simpleName is null for anonymous and local classes; all such activities share the ""
        // key.
        if (string == null) {
            string = ""
        }
        activityOwners[string] = activity
        activityJobs[string] = scope.launch(scope.first) {
            queue.state.collect(ActivityTitleUpdater(activity, this@ActivityTracker))
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Pausing leaves the job running; only stopping the activity that started it cancels it.
        val key = activity.javaClass.kotlin.simpleName
        if (activityOwners[key] === activity) {
            activityJobs[key]?.cancel(null)
            activityOwners.remove(key)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
