/*
 * Runs the same teardown as NoSubscriptionAction but reports expiry and opens the auth screen with
 * the session_expired reason. It is not a function type, so callers invoke run.
 */
package app.auth.flow

import logging.Logger
import nl.garnolin.donaldduck.domain.logging.reportSubscription
import tokens.TokenRefresher

class SessionExpiredAction(
	private val session: AuthSessionManager,
) {

	suspend fun run() {

		TokenRefresher.refreshToken(session.authenticationStorage)

		session.oauthStore.logout()
		session.userStore.syncProfiles(invalidateSelected = false)
		session.privacyStore.resetConsent()

		session.sessionTracker.updateShortcuts(false)
		session.sessionState.clearRetrofitCache()

		Logger.reportSubscription("User session has expired!")

		session.context.apply {

			startActivity(AuthIntentFactory.create(this, "session_expired"))

		}

	}

}
