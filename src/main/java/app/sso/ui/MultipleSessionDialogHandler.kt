/*
 * Handles values delivered to the multiple-session dialog activity. Variant 0 takes a SessionInfo,
 * records a backoff for it, emits CloseDialog and finishes the activity. Any other variant maps a
 * PlayerState to a client result before finishing.
 */
package app.sso.ui

import app.auth6.SessionInfo
import app.config3.PipOidcClient
import app.config3.SsoBackoffSuspend
import app.sso.results.JsVersionCheck
import app.sso.results.JwtHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.dialogs.SsoMultipleSessionDialogActivity

class MultipleSessionDialogHandler(
    private val activity: SsoMultipleSessionDialogActivity,
    private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // The cast throws if the value is not a SessionInfo.
                val session = value as SessionInfo
                // Blocks this thread until setSsoBackoff returns, so the close event and finish()
                // only follow a finished call.
                runBlocking(Dispatchers.IO) { SsoBackoffSuspend.setSsoBackoff(session) }
                activity.viewModel.events.tryEmit(CloseDialog)
                activity.finish()
            }

            else -> {
                val state = value as PlayerState
                // Defaults and Preferences both produce JsVersionCheck, and CloseDialog finishes
                // without a result. Any other state leaves the activity open.
                if (state == Defaults || state == Preferences) {
                    PipOidcClient.emitResult(JsVersionCheck)
                    activity.finish()
                } else if (state == CloseDialog) {
                    activity.finish()
                } else if (state == AlternateResult) {
                    PipOidcClient.emitResult(JwtHandler)
                    activity.finish()
                }
            }
        }
    }
}
