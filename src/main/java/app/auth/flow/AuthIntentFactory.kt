package app.auth.flow

import android.content.Context
import android.content.Intent
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity

/**
 * The intent that opens the sign-in screen from outside an activity, at the destination that says
 * why: the screen starts its navigation at the "destination" extra ("login" without one).
 */
internal object AuthIntentFactory {
    fun create(context: Context, reason: String): Intent =
        Intent()
            .setClass(context, AuthenticationActivity::class.java)
            .putExtra("destination", reason)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
