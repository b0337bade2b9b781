package profile

import auth.chrometabs.ChromeTabIntent
import auth.chrometabs.ChromeTabStep
import auth.chrometabs.ChromeTabViewModel
import auth.chrometabs.ChromeTabViewState
import kotlin.coroutines.Continuation

/**
 * Each action that the SDK login screen's custom-tab flow posts: the intent of the login's tab
 * (ChromeTabIntent, which the Custom Tabs connection posts once the browser connected, with or without a session)
 * makes the tab ready, and the screen opens it. The flow's start and failure set the other steps.
 */
internal class ProfileCompletionLambda(
    private val viewModel: ChromeTabViewModel,
    completion: Continuation<*>?,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(action: Any?) {
        if (action is ChromeTabIntent) {
            viewModel.state.value = ChromeTabViewState(ChromeTabStep.CHROME_TABS_READY, action.intent)
        }
    }
}
