package app.consent

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activitytracking.CurrentActivityHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import onboarding.navigateAfterOnboarding
import privacy.PrivacyStore
import app.util.LazyViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt injects the privacy store, an optional LazyViewModel and the analytics tracker.
 * (The two handlers, as the screen's buttons and the store imply: agreeing allows every category,
 * the cookie settings open the privacy gate's consent page; either way the start goes on as the
 * launcher's route decides. The asking is PrivacyConsentManager.showConsentModal, which no line
 * calls; no code writes either key the store reads, and the other agreement, app/tasks2
 * FeatureFlagLambda kind 1, waits on privacy.PrivacyConsent, which is not in the build.)
 */
@HiltViewModel
class CookieConsentViewModel @Inject constructor(
    private val privacyConsent: PrivacyStore,
    private val settings: LazyViewModel?,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    fun onStart() {
        viewModelScope.launch {
            privacyConsent.acceptAll()
            routeOn()
        }
    }

    /** The gate opens over the screen the app shows now (this one); without one nothing opens. */
    fun onConsentClick() {
        val activity = CurrentActivityHolder.currentActivity?.get() ?: return
        viewModelScope.launch {
            privacyConsent.askConsent(activity)
            routeOn()
        }
    }

    private suspend fun routeOn() {
        val router = settings ?: return
        withContext(router.dispatcher) { router.navigateAfterOnboarding(null) }
    }
}
