/*
 * Draws the login screen from a Result. Success shows a loader while a remembered
 * LifecycleCollector is launched on the outer scope. The screen switches to embedding the WebView
 * once webViewState becomes non-null. Failure shows an error card whose action shares the same
 * holder. Any other state shows the loader. The webViewState holder is handed to both
 * LifecycleCollector and ErrorCallbackLambda, and it is the only thing deciding between the loader
 * and the WebView.
 */
package login

import android.app.Activity
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import callbacks.ErrorCallbackLambda
import app.ui.ShowLoadingIndicator
import app.util3.ImageCardContent
import errorstate.createErrorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.privovan.result.Failure
import app.privovan.result.Result
import app.privovan.result.Success
import app.auth.errors.LoginState
import theme.AppTheme
import app.sheet.LifecycleCollector

public class LoginScreen(
    private val state: Result<*>,
    private val scope: CoroutineScope,
    private val viewModel: LoginState,
    private val activity: Activity,
    private val callback: () -> Unit,
) {
    @Composable
    public operator fun invoke(padding: PaddingValues) {
        // remember keeps the holder across recompositions; without it each recomposition would
        // reset it to null and show the loader again.
        val webViewState = remember { mutableStateOf<WebView?>(null) }
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                val result = state
                if (result is Success) {
                    val webView = webViewState.value
                    if (webView == null) {
                        // The Success value must be LoginSettings, otherwise this cast throws
                        // ClassCastException.
                        val settings = result.value as LoginSettings
                        val block =
                            remember(viewModel, activity, settings) {
                                LifecycleCollector(webViewState, viewModel, activity, settings, null)
                            }
                        // Keyed on block, the effect runs once per distinct collector, so
                        // recompositions don't relaunch it. The work goes to the outer scope, so
                        // it isn't cancelled when this effect leaves composition.
                        LaunchedEffect(block) { scope.launch(block = block) }
                        Column(
                            modifier = Modifier.background(AppTheme.colors.background).fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ShowLoadingIndicator()
                        }
                    } else {
                        // The factory only hands back the existing WebView; it is called when this
                        // AndroidView first enters composition.
                        AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())
                    }
                } else if (result is Failure) {
                    val errorView = result.errorType.createErrorView(activity)
                    val onErrorAction =
                        remember(callback) {
                            // The error action is rebuilt only when callback changes, so
                            // recompositions reuse the same instance.
                            ErrorCallbackLambda(webViewState, callback, 12)
                        }
                    ImageCardContent(
                        errorView,
                        onErrorAction,
                    )
                } else {
                    ShowLoadingIndicator()
                }
            },
        )
    }
}
