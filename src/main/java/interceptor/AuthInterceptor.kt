package interceptor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import app.intents.createIntent
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity

/**
 * Opens the screens that the start and onboarding lead to. [context] is the application's, so
 * every screen starts in a new task.
 */
class AuthInterceptor(val context: Context) {

    /** The options every screen opened from here starts with: a cross-fade. */
    val activityOptions: Bundle?
        get() = ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()

    /** Opens the main screen as the only screen of its task, at [deepLink] when one is given. */
    fun openMain(deepLink: String?) {
        val intent = createIntent(
            context,
            MainActivity::class.java,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
        ).setData(deepLink?.let(Uri::parse))
        context.startActivity(intent, activityOptions)
    }

    /** Opens sign-in at [destination], the route its navigation starts at ("login" by default there). */
    fun openLogin(destination: String) {
        val intent = createIntent(context, AuthenticationActivity::class.java, flags = Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("destination", destination)
        context.startActivity(intent, activityOptions)
    }
}
