package callbacks

import app.config3.PipOidcClient
import auth.chrometabs.ChromeTabStep
import auth.chrometabs.ChromeTabViewState
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity

/**
 * A callback on an activity; [kind] picks it. Kind 9 takes the outcome of the SDK login screen's
 * WebView login (a failure, or the session of a completed login): the outcome goes to the login's
 * caller and the screen ends.
 */
class ActivityCallback(
    private val kind: Int,
    private val activity: Any?,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            9 -> {
                PipOidcClient.onCustomTabLoginResult(result)
                (activity as PipLoginActivity).viewModel.state.value = ChromeTabViewState(ChromeTabStep.LOGIN_COMPLETE, null)
            }
            else -> throw AssertionError(kind)
        }
    }
}
