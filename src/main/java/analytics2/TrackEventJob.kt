/*
 * Logs one Firebase Analytics event named by logTag. The caller's parameters are copied into a
 * Bundle, then the account id (when present), login state and orientation are added. Each provider
 * is cast to a concrete type, so a provider of another type throws ClassCastException.
 */
package analytics2

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import auth.orientation.OrientationAuthViewModel
import analytics.AnalyticsEventMapper
import tracking3.TrackingEventListener

internal suspend fun trackEventJob(
    tracker: AnalyticsTracker,
    params: Map<String, Any?>,
    logTag: String
) {
    val sessionManager = tracker.sessionProvider.get() as AnalyticsEventMapper
    val accountId = (tracker.serviceProvider.get() as OrientationAuthViewModel).authenticationRepository.oauthStore.getUserId()
    val isLoggedIn = (tracker.serviceProvider.get() as OrientationAuthViewModel).authenticationRepository.isLoggedIn()
    val orientation = (tracker.serviceProvider.get() as OrientationAuthViewModel).currentOrientation
    // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold.
    val bundle = bundleOf(*params.toList().toTypedArray())

    // Add account data
    if (accountId != null) {
        bundle.putString("account_id", accountId)
    }
    // These keys are written after the caller's parameters, so they replace any caller entries
    // with the same names.
    bundle.putBoolean("logged_in", isLoggedIn)
    bundle.putString("orientation", orientation)

    // Log firebase event
    tracker.prefsProvider.get() as TrackingEventListener
    FirebaseAnalytics.getInstance(tracker.context).logEvent(logTag, bundle)
}
