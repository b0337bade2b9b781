package analytics2

import com.google.android.gms.internal.measurement.g1_2
import com.google.firebase.analytics.FirebaseAnalytics
import auth.orientation.OrientationAuthViewModel
import ih.StringResources
import app.coroutines3.IdentitySessionManager
import tracking3.TrackingEventListener
import mi0.ParcelReader

/**
 * Sends one analytics event, adding the current account and auth state to the caller's params.
 */
internal suspend fun trackEventJob(
    tracker: AnalyticsTracker,
    params: Map<String, Any>,
    logTag: String
) {
    val sessionManager = tracker.sessionProvider.get() as SessionManager
    val accountId = ((tracker.serviceProvider.get() as OrientationAuthViewModel).auth.identity as IdentitySessionManager).getAccountId()
    val isLoggedIn = (tracker.serviceProvider.get() as OrientationAuthViewModel).auth.isLoggedIn()
    val orientation = (tracker.serviceProvider.get() as OrientationAuthViewModel).orientation
    // The keys put below overwrite same-named entries from params. An account_id from params
    // survives only when no account id is present.
    val bundle = ParcelReader.bundleOf(*params.toList().toTypedArray())

    // Add account data
    if (accountId != null) {
        bundle.putString("account_id", accountId)
    }
    bundle.putBoolean("logged_in", isLoggedIn)
    bundle.putString("orientation", orientation)

    // Log firebase event
    tracker.prefsProvider.get() as TrackingEventListener
    StringResources.prepareBundle(bundle)
    val analytics = FirebaseAnalytics.getInstance(tracker.context).a
    analytics.c(g1_2(analytics, null, null, logTag, bundle, false, true))
}
