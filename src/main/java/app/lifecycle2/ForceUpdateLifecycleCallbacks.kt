/*
 * Watches the remotely supplied minimum version. When the running version is older, it asks
 * globalAppNavigation to open the force-update screen, and when the minimum becomes empty, a
 * showing ForceUpdateActivity is replaced by MainActivity. A version given in an activity's
 * creation extras stands in for the installed one in all later checks. Each resume replaces the
 * single watcher coroutine and each pause cancels it, so only the resumed activity reacts.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import config.remote.RemoteConfigAccessor
import ui.text.ClosableScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.auth.flow.AuthSessionManager
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.update.ForceUpdateActivity

class ForceUpdateLifecycleCallbacks(
    private val repository: RemoteConfigAccessor,
    private val globalAppNavigation: AuthSessionManager,
    private val scope: ClosableScope
) : Application.ActivityLifecycleCallbacks {

    private var job: Job? = null

    /**
     * Set by any created activity whose extras carry a non-blank value and never cleared, so it
     * lasts as long as this object. Blank or missing values leave the previous value in place.
     */
    private var overrideVersion: String? = null

    private val forceUpdateActivities: List<Class<out Any>> =
        listOf(
            ForceUpdateActivity::class.java
        )

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activity.intent.extras?.getString("overrideAppVersion")?.trim()?.let {
            if (it.isNotEmpty()) {
                overrideVersion = it
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        job?.cancel()
        job = scope.launch(scope.first) {
            repository.minVersion.distinctUntilChanged().collectLatest { minVersion ->
                val packageInfo =
                    activity.packageManager.getPackageInfo(activity.packageName, 0)
                val currentVersion: String = overrideVersion ?: packageInfo.versionName.orEmpty()
                val newVersion = minVersion.takeIf { it.isNotEmpty() }

                // Dot-separated components are compared as numbers: "1.9.0" is older than "1.10.0". The
                // force-update screen itself is not reopened.
                if (newVersion != null && isOlderVersion(currentVersion, newVersion)) {
                    // Matched by exact class, so subclasses of ForceUpdateActivity count as
                    // ordinary screens.
                    if (activity::class.java !in forceUpdateActivities) {
                        globalAppNavigation.openForceUpdateActivity()
                    }
                }

                // An empty minimum means no update is required, so a showing force-update screen
                // hands over to a fresh MainActivity and closes itself.
                if (minVersion.isEmpty()) {
                    if (activity::class.java in forceUpdateActivities) {
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                    }
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        job?.cancel()
        job = null
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Missing components and non-digit text count as 0, and only leading digits are read. So "2.0"
     * equals "2", and "1.2-beta" reads as 1.2.
     */
    private fun isOlderVersion(current: String, minimum: String): Boolean {
        val a = current.split('.')
        val b = minimum.split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (x != y) return x < y
        }
        return false
    }
}
