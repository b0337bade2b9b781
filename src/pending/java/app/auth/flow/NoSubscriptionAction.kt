package app.auth.flow

import logger.Logger2
import nl.garnolin.donaldduck.domain.logging.reportSubscription
import tokens.TokenRefresher

class NoSubscriptionAction(
	private val session: AuthSessionManager,
) {

	suspend fun run() {

		TokenRefresher.refreshToken(session.authenticationStorage)

		session.oauthStore.logout()
		session.userStore.syncProfiles(invalidateSelected = false)
		session.privacyStore.resetConsent()

		session.sessionTracker.update(false)
		session.sessionState.clearRetrofitCache()

		Logger2.reportSubscription("User has no valid Donald Duck subscription!")

		session.context.apply {

			// The "no_subscription" reason tells the auth screen why it opened; the steps above
			// match the session-expired flow.
			startActivity(AuthIntentFactory.create(this, "no_subscription"))

		}

	}

}
