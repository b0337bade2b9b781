package app.auth.flow

import android.content.Context
import android.content.Intent

/**
 * The intent that opens the sign-in screen from outside an activity, telling it why. The screen
 * (AuthenticationActivity, with the activity components) is named by the class the manifest
 * declares, so the session actions don't take the screens' closure with them.
 */
internal object AuthIntentFactory {
    fun create(context: Context, reason: String): Intent =
        Intent()
            .setClassName(context, "nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity")
            .putExtra("reason", reason)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
