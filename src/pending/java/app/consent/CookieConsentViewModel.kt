package app.consent

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.privacy.PrivacyStore
import app.util.LazyViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt injects the privacy store, an optional LazyViewModel and the analytics tracker.
 */
@HiltViewModel
class CookieConsentViewModel @Inject constructor(
    private val privacyConsent: PrivacyStore,
    private val settings: LazyViewModel?,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    fun onStart() {
    }

    fun onConsentClick() {
    }
}
