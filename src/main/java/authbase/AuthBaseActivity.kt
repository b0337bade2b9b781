package authbase

import android.content.Intent
import androidx.activity.ComponentActivity
import app.navigation2.AuthActionQueue
import koinwrapper.AmaliaKoinWrapper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Base of the activities that stand between a user's request and the screens it leads to: once a
 * subclass lets the request pass, [proceed] starts the queued intents and closes this activity.
 * What they inject comes from the audio SDK's Koin.
 */
abstract class AuthBaseActivity : ComponentActivity(), KoinComponent {

    override fun getKoin(): Koin = AmaliaKoinWrapper.current().requireKoin("Inject koin instances")

    abstract val authActionQueue: AuthActionQueue

    /**
     * Stops any work the activity started that has not ended yet.
     */
    abstract fun cancelPending()

    /**
     * Starts the intents of [authActionQueue], in their order, and finishes.
     */
    fun proceed() {
        val intents = authActionQueue.actions.filterIsInstance<Intent>()
        if (intents.isNotEmpty()) startActivities(intents.toTypedArray())
        finish()
    }

    override fun onDestroy() {
        cancelPending()
        super.onDestroy()
    }
}
