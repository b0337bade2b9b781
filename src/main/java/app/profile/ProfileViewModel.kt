/*
 * Drives the logout confirmation flow for the profile screen and records the profile screen view.
 * _session is a two-state flag: null means no confirmation is pending and Unit means one is
 * pending. onLogoutClicked raises the flag, and onLogoutConfirmed or onLogoutCancelled clears it.
 * Only the confirm path starts clearing app data.
 */
package app.profile

import account.ProfileBuilder
import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackingData
import app.achievements2.AppRestarter
import app.profile2.ProfileRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel
    @Inject
    constructor(
        private val preferences: ProfileBuilder,
        private val appReset: AppRestarter,
        private val tracker: AnalyticsTracker,
        private val profileRepository: ProfileRepository,
    ) : ViewModel() {
        // Repeated clicks set the same Unit value. StateFlow does not emit equal values again, so
        // the screen is not re-notified.
        private val _session = MutableStateFlow<Unit?>(null)

        val session: StateFlow<Unit?> get() = _session

        fun onStart() {
            tracker.trackScreenOnce(
                screenName = "profile",
                data =
                    AnalyticsTrackingData(
                        screenName = "profile",
                    ),
            )
        }

        fun onLogoutClicked() {
            _session.value = Unit
        }

        fun onLogoutConfirmed() {
            // Clear all app data
            viewModelScope.launch {
                // launch returns without waiting for clearAll to finish. The flag below is
                // therefore reset while clearing may still be running, and the coroutine is
                // cancelled if viewModelScope is cancelled.
                appReset.clearAll()
            }

            // Reset logout state
            _session.value = null
        }

        fun onLogoutCancelled() {
            // Reset logout state
            _session.value = null
        }
    }
