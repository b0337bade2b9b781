/*
 * Sends screen views and named actions to trackEventJob, always on ioDispatcher. trackScreen and
 * trackAction launch on the injected scope and return at once, while trackScreenAndWait and
 * logEventSuspend suspend until the event has been logged. The onboarding helpers build small
 * parameter maps and go through trackAction. trackScreenOnce keeps a set of screen names already
 * seen, so it drops repeat calls.
 */
package analytics2

import android.content.Context
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnalyticsTracker(
    val context: Context,
    val sessionProvider: Lazy<*>,
    val prefsProvider: Lazy<*>,
    val serviceProvider: Lazy<*>,
    val ioDispatcher: CoroutineDispatcher,
    val scope: CoroutineScope,
) {

    /**
     * A null parameters map becomes empty, and the screen's title is used as the event name.
     */
    fun trackScreen(screen: Screen) {
        scope.launch(ioDispatcher) {
            trackEventJob(this@AnalyticsTracker, screen.parameters.orEmpty(), screen.title)
        }
    }

    fun trackAction(actionName: String, params: Map<String, Any?>) {
        scope.launch(ioDispatcher) {
            trackEventJob(this@AnalyticsTracker, params, actionName)
        }
    }

    /**
     * Same event as trackScreen, but the caller resumes only after logEvent has run.
     */
    suspend fun trackScreenAndWait(screen: Screen) {
        withContext(ioDispatcher) {
            trackEventJob(this@AnalyticsTracker, screen.parameters.orEmpty(), screen.title)
        }
    }

    suspend fun logEventSuspend(eventName: String, eventParams: Map<String, Any?>) {
        withContext(ioDispatcher) {
            trackEventJob(this@AnalyticsTracker, eventParams, eventName)
        }
    }

    // The onboarding's events (OnboardingViewModel's calls): actions, the first two with the page
    // they happened on.
    fun trackOnboardingStep(step: Int) = trackAction("onboarding_step", mapOf("step" to step))

    fun trackOnboardingClosed(step: Int) = trackAction("onboarding_closed", mapOf("step" to step))

    /**
     * Even with no parameters, the logged event still carries the account, login and orientation
     * fields that trackEventJob adds.
     */
    fun trackLoginClick() = trackAction("onboarding_login_clicked", emptyMap())

    // The profile screen's (app.profile.ProfileViewModel): its screen view, told on each start, is
    // tracked the first time only.
    private val screensTracked = HashSet<String>()

    /**
     * add returns false for a name already in the set, so only the first call per screenName sends
     * anything. The Screen it sends takes its title from data.screenName and has no parameters.
     */
    fun trackScreenOnce(screenName: String, data: AnalyticsTrackingData) {
        if (screensTracked.add(screenName)) trackScreen(Screen(data.screenName, null, null))
    }

}
