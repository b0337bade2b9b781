package webview

import android.app.Activity
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ThemeMode

/** The SDK login screen's WebView login. */
object WebViewLogin {
    /** Shows the login page's [webView] full screen on the appearance's login background [backgroundColor]. */
    @Composable
    fun LoginScreen(activity: Activity, webView: WebView, theme: ThemeMode, backgroundColor: Int) {
        Box(Modifier.fillMaxSize().background(colorResource(backgroundColor))) {
            AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())
        }
    }
}
