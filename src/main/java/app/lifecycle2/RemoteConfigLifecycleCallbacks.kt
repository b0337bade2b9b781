/*
 * Keeps the app's flag store in step with Firebase Remote Config. On each resume it fetches and
 * activates the config. For each activity it holds a real-time update listener that lives until
 * that activity stops. Pushed updates are activated and copied into repository.remoteConfigStorage
 * through the same path as fetched values.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.quarozo.QuaroZoHelper
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import config.remote.RemoteConfigAccessor
import ui.text.ClosableScope
import flags.toRemoteConfigFlag
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import app.config.remote.RemoteConfigFlag
import timber.log.Timber

/**
 *  Remote Configs Observer
 */
class RemoteConfigLifecycleCallbacks(
    private val repository: RemoteConfigAccessor,
    private val remoteConfig: QuaroZoHelper,
    private val scope: ClosableScope,
    private val configSource: FirebaseRemoteConfig
) : Application.ActivityLifecycleCallbacks, ConfigUpdateListener {

    private var job: ConfigUpdateListenerRegistration? = null

    private val jobs = mutableMapOf<String, Job>()

    override fun onActivityResumed(activity: Activity) {
        jobs[jobKey(activity)]?.cancel()
        // Cancelling the old coroutine runs its finally block, so the earlier registration is
        // removed when a repeated resume replaces it.
        jobs[jobKey(activity)] = scope.launch(scope.first) {
            val registration = configSource.addOnConfigUpdateListener(this@RemoteConfigLifecycleCallbacks)
            try {
                awaitCancellation()
            } finally {
                registration.remove()
            }
        }
        // The complete listener also runs when the fetch fails, so the store is then refilled from
        // the values that are already active.
        configSource.fetchAndActivate().addOnCompleteListener {
            replaceFlags(HashMap(configSource.all))
        }
    }

    /**
     * Pausing alone keeps the listener, and only onActivityStopped ends it.
     */
    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        jobs.remove(jobKey(activity))?.cancel()
    }

    /** The activity's slot in [jobs]: its class simple name and its identity. */
    private fun jobKey(activity: Activity) = activity::class.java.kotlin.simpleName.orEmpty() + "@" + System.identityHashCode(activity)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onUpdate(configUpdate: ConfigUpdate) {
        configSource.activate().addOnCompleteListener {
            replaceFlags(HashMap(configSource.all))
        }
    }

    override fun onError(e: FirebaseRemoteConfigException) {
        Timber.tag("DD-Firebase").e("Failed to get firebase configurations! $e")
    }

    private fun replaceFlags(configs: HashMap<String, FirebaseRemoteConfigValue>) {
        // Entries that toRemoteConfigFlag maps to null are dropped.
        val localConfigs = configs.mapNotNull { (k, v) ->
            k.toRemoteConfigFlag(v.asString())
        }
        localConfigs.forEach { config ->
            val dataSource = repository.remoteConfigStorage
            val flag = RemoteConfigFlag(config.key, config.value)
            // Replace any flag with the same key, then publish the new list
            val updated = dataSource.flagEntries.filter { it.key != flag.key } + listOf(flag)
            dataSource.flagEntries = updated.toMutableList()
            // configState is set once per flag, so observers may see several intermediate lists
            // from one update. A replaced flag moves to the end of the list.
            dataSource.configState.value = updated
        }

    }
}
