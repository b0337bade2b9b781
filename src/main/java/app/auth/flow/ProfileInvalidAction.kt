/*
 * Resyncs profiles with the selected one invalidated, then opens the profile overview showing the
 * invalid-profile message.
 */
package app.auth.flow

import nl.garnolin.donaldduck.presentation.R
import app.util2.ColorUtils

class ProfileInvalidAction(
	private val session: AuthSessionManager,
) : suspend () -> Unit {

	/** The action as AuthInterceptor hands it to runIfIntervalElapsed: [run]. */
	override suspend fun invoke() = run()

	suspend fun run() {

		// This keeps the login and only drops the selected profile, unlike the logout actions.
		session.userStore.syncProfiles(invalidateSelected = true)

		session.context.apply {

			startActivity(
				ColorUtils.createProfileOverviewIntent(
					context = this, stringRes = R.string.profile_invalid_message
				)
			)

		}

	}

}
