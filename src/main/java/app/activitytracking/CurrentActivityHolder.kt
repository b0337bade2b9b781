package app.activitytracking

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity the app shows now, as ActivityLifecycleTracker last saw it; null while none is. */
internal object CurrentActivityHolder {
    @Volatile
    var currentActivity: WeakReference<Activity>? = null
}
