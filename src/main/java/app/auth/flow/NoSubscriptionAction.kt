/*
 * Clears the signed-in state when the user has no valid subscription, then opens the auth screen
 * with the no_subscription reason. Being a suspend function type, it can be passed wherever a
 * suspend block is expected.
 */
package app.auth.flow

import logging.Logger
import nl.garnolin.donaldduck.domain.logging.reportSubscription
import tokens.TokenRefresher

class NoSubscriptionAction(
	private val session: AuthSessionManager,
) : suspend () -> Unit {

	/** The action as AuthInterceptor hands it to runIfIntervalElapsed: [run]. */
	override suspend fun invoke() = run()

	suspend fun run() {

		TokenRefresher.refreshToken(session.authenticationStorage)

		session.oauthStore.logout()
		session.userStore.syncProfiles(invalidateSelected = false)
		session.privacyStore.resetConsent()

		session.sessionTracker.updateShortcuts(false)
		session.sessionState.clearRetrofitCache()

		Logger.reportSubscription("User has no valid Donald Duck subscription!")

		session.context.apply {

			// The reason string is what tells this path apart from session expiry.
			startActivity(AuthIntentFactory.create(this, "no_subscription"))

		}

	}

}
