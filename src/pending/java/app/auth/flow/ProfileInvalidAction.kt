package app.auth.flow

import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity

class ProfileInvalidAction(
	private val session: AuthSessionManager,
) {

	suspend fun run() {

		// Invalidates only the selected profile and keeps the login, before the overview shows the
		// invalid message.
		session.userStore.syncProfiles(invalidateSelected = true)

		session.context.apply {

			startActivity(
				ProfileOverviewActivity.createProfileOverviewIntent(
					context = this, message = R.string.profile_invalid_message
				)
			)

		}

	}

}
