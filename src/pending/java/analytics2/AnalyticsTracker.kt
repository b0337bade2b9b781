package analytics2

import android.content.Context
import am.UseCase
import fs.CoroutineContextHolder
import fs.CoroutineLauncher
import app.di2.ApplicationScope

class AnalyticsTracker(
    val context: Context,
    val sessionProvider: UseCase,
    val prefsProvider: UseCase,
    val serviceProvider: UseCase,
    val ioDispatcher: CoroutineContextHolder,
    val scope: ApplicationScope,
) {

    /**
     * Returns at once. The event is logged later on scope, so it can be lost if the scope is
     * cancelled.
     */
    fun trackScreen(screen: Screen) {
        CoroutineLauncher.launch(scope, ioDispatcher) {
            trackEventJob(this@AnalyticsTracker, screen.parameters.orEmpty(), screen.title)
        }
    }

    fun trackAction(actionName: String, params: Map<String, Any>) {
        CoroutineLauncher.launch(scope, ioDispatcher) {
            trackEventJob(this@AnalyticsTracker, params, actionName)
        }
    }

    /**
     * Suspends until the event has been handed to analytics. Null parameters are sent as an empty
     * map.
     */
    suspend fun trackScreenAndWait(screen: Screen) {
        CoroutineLauncher.withContext(ioDispatcher) {
            trackEventJob(this@AnalyticsTracker, screen.parameters.orEmpty(), screen.title)
        }
    }

    suspend fun logEventSuspend(eventName: String, eventParams: Map<String, Any>) {
        CoroutineLauncher.withContext(ioDispatcher) {
            trackEventJob(this@AnalyticsTracker, eventParams, eventName)
        }
    }

}
