package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import nl.garnolin.donaldduck.initializers.LifecycleObserver

/**
 * One activity lifecycle callback that hands every event to each of [observer]'s callbacks, in
 * their order; the callbacks are built at the first event. [kind] is the variant the app
 * registers (1).
 */
class LifecycleObserverCallbacks(
    val kind: Int,
    val observer: LifecycleObserver
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        observer.callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }

    override fun onActivityStarted(activity: Activity) =
        observer.callbacks.forEach { it.onActivityStarted(activity) }

    override fun onActivityResumed(activity: Activity) =
        observer.callbacks.forEach { it.onActivityResumed(activity) }

    override fun onActivityPaused(activity: Activity) =
        observer.callbacks.forEach { it.onActivityPaused(activity) }

    override fun onActivityStopped(activity: Activity) =
        observer.callbacks.forEach { it.onActivityStopped(activity) }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        observer.callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }

    override fun onActivityDestroyed(activity: Activity) =
        observer.callbacks.forEach { it.onActivityDestroyed(activity) }
}
