package app.edition.sync

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Used by its callers, a suspend block chosen by kind.
 * 17 (the login's LoginScreen, when its view model asks for privacy consent): asks the user's
 * consent on the activity, then clears the view model's request.
 */
class SuspendWorkLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            17 -> {
                (first as privacy.PrivacyStore).askConsent(second as Activity)
                (third as login.LoginViewModel).clearState()
            }
        }
    }
}
