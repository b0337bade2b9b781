package profile

import auth.chrometabs.ChromeTabStep
import auth.chrometabs.ChromeTabViewModel
import auth.chrometabs.ChromeTabViewState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * The end of the SDK login screen's custom-tab flow: when it ends before a tab opened (the state is
 * still the first step), the screen falls back to its WebView login. A cancelled flow (the screen
 * closed) changes nothing.
 */
internal class ProfileCompletionLambda(
    private val viewModel: ChromeTabViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        if (cause !is CancellationException && viewModel.state.value.state == ChromeTabStep.INIT) {
            viewModel.state.value = ChromeTabViewState(ChromeTabStep.CHROME_TABS_INIT_ERROR, null)
        }
    }
}
