/*
 * Holds the collaborators that the session actions reach through their session reference, and
 * rate-limits actions per string key. handleSessionExpired sends SessionExpiredAction through
 * runIfIntervalElapsed, while openForceUpdateActivity runs ForceUpdateAction at once with no
 * limit.
 */
package app.auth.flow

import android.content.Context
import app.auth.errors.LoginState
import app.dispatch6.MultiTypeHandler
import storage.AuthenticationStorage
import clock.ClockUtils
import networking.HttpCacheCleaner
import privacy.PrivacyStore
import shortcuts.ShortcutsHelper

class AuthSessionManager(
	val context: Context,
	val authenticationStorage: AuthenticationStorage,
	val oauthStore: LoginState,
	val userStore: MultiTypeHandler,
	val privacyStore: PrivacyStore,
	val sessionTracker: ShortcutsHelper,
	clockUtils: ClockUtils,
	val sessionState: HttpCacheCleaner,
) {

	/**
	 * Last run time in milliseconds for each key; a key with no entry counts as 0L.
	 */
	val lastCalled = LinkedHashMap<String, Long>()

	// Runs the block only when the interval since the last run for this key has elapsed.
	suspend fun runIfIntervalElapsed(key: String, block: suspend () -> Unit) {

		if (ClockUtils.isIntervalElapsed(lastCalled[key] ?: 0L, interval())) {

			// The time is stored before block runs, so a block that throws still counts as a run
			// and must wait out the interval.
			System.currentTimeMillis().let { now ->

				lastCalled[key] = now

				block()

			}

		}

	}

	suspend fun handleSessionExpired() {
		runIfIntervalElapsed("session_expired_key") { SessionExpiredAction(this).run() }
	}

	fun openForceUpdateActivity() {
		ForceUpdateAction(this).run()
	}

}
