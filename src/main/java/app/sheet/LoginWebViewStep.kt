package app.sheet

import android.app.Activity
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.auth.errors.LoginState
import app.config3.PipOidcClient
import kotlinx.coroutines.CoroutineScope
import login.LoginSettings

/**
 * The Compose login's WebView step, `LifecycleCollector(webViewState, loginState, activity,
 * settings, null)` as login.LoginScreen launches it (the class's other forms wait). The sign-in
 * SDK's login page, in a WebView whose clients end the login (PipOidcClient.createLoginWebView),
 * goes into [webViewState]; its outcome goes to the settings' error callback when it is a failure,
 * else to their success callback.
 */
@Suppress("UNUSED_PARAMETER")
fun LifecycleCollector(
    webViewState: MutableState<WebView?>,
    loginState: LoginState,
    activity: Activity,
    settings: LoginSettings,
    unused: Any?,
): suspend CoroutineScope.() -> Unit = {
    val (url, verifier) = PipOidcClient.loginPage("webview")
    webViewState.value = PipOidcClient.createLoginWebView(activity, url, verifier) { result ->
        if (result is Throwable) settings.error.invoke(result) else settings.success.invoke(result)
    }
}
