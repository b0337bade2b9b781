/*
 * Logs a force-update warning and then starts ForceUpdateActivity from the session's context.
 */
package app.auth.flow

import android.content.Intent
import app.intents.createIntent
import logging.Logger
import nl.garnolin.donaldduck.domain.logging.FirebaseWarning
import nl.garnolin.donaldduck.presentation.update.ForceUpdateActivity

class ForceUpdateAction(
	private val session: AuthSessionManager,
) {

	fun run() {

		Logger.log(FirebaseWarning.ForceUpdateWarning())

		session.context.apply {

			// NEW_TASK allows starting from a non-activity context, and CLEAR_TASK with it removes
			// the existing task, leaving only the update screen.
			createIntent(
				this,
				ForceUpdateActivity::class.java,
				flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
			).apply { startActivity(this) }

		}

	}

}
