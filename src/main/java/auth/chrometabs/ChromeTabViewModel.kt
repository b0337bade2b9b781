package auth.chrometabs

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The SDK's login screen (PipLoginActivity) state: the step of the custom-tab login and, once the
 * tab is ready, the intent that opens it. The login's steps (the flow the activity collects, the
 * redirect it is handed, the WebView login's outcome) set it; the screen's content follows it.
 */
internal class ChromeTabViewModel : ViewModel() {
    val state = MutableStateFlow(ChromeTabViewState(ChromeTabStep.INIT, null))
}
