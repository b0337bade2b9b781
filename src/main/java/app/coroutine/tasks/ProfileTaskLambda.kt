package app.coroutine.tasks

import android.net.Uri
import android.util.Log
import app.heartbeat.HeartbeatManager
import auth.chrometabs.ChromeTabStep
import auth.chrometabs.ChromeTabViewModel
import auth.chrometabs.ChromeTabViewState
import kotlin.coroutines.Continuation

/**
 * The SDK login screen's steps on its view model; [kind] picks the step. Kind 13 takes the failure
 * of the custom-tab flow: Custom Tabs could not start, so the login falls back to the screen's
 * WebView. Kind 12 handles the
 * login redirect that reached the screen as [data] (the custom tab's deep link): the code is
 * exchanged and the login complete (a failure is reported to the login's caller).
 */
internal class ProfileTaskLambda(
    private val viewModel: ChromeTabViewModel,
    private val data: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    constructor(viewModel: ChromeTabViewModel, completion: Continuation<*>?, kind: Int) : this(viewModel, null, completion, kind)

    override suspend fun invoke(p1: Any?) {
        when (kind) {
            12 -> {
                viewModel.state.value = ChromeTabViewState(ChromeTabStep.DEEPLINK_HANDLING, null)
                HeartbeatManager.completeLogin(data as Uri)
                viewModel.state.value = ChromeTabViewState(ChromeTabStep.LOGIN_COMPLETE, null)
            }
            13 -> {
                val failure = p1 as Throwable
                Log.w("PIPOIDC_MODULE", "Custom tab login could not start, falling back to the WebView login", failure)
                viewModel.state.value = ChromeTabViewState(ChromeTabStep.CHROME_TABS_INIT_ERROR, null)
            }
            else -> throw AssertionError(kind)
        }
    }
}
