package app.consent

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import privacy.PrivacyStore
import startup.StartupRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt injects the privacy store, an optional startup router and the analytics tracker.
 */
@HiltViewModel
class CookieConsentViewModel @Inject constructor(
    private val privacyConsent: PrivacyStore,
    private val settings: StartupRouter?,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    fun onStart() {
    }

    fun onConsentClick() {
    }
}
