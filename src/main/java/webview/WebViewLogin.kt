package webview

import android.app.Activity
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import auth.chrometabs.CompositionContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ThemeMode

/** The SDK login screen's WebView login. */
object WebViewLogin {
    /**
     * Shows the login page's [webView] on the appearance's login background [backgroundColor], under
     * the SDK's login bar (CompositionContent variant 0: the account logo, and a close button that
     * ends the login as closed by the user and finishes [activity]).
     */
    @Composable
    fun LoginScreen(activity: Activity, webView: WebView, theme: ThemeMode, backgroundColor: Int) {
        Column(Modifier.fillMaxSize().background(colorResource(backgroundColor))) {
            (CompositionContent(backgroundColor, 0, theme, activity as AppCompatActivity) as (Composer, Int) -> Unit)(currentComposer, 0)
            AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())
        }
    }

    /**
     * Written from its caller (auth.chrometabs.WebViewContent variant 0, the content of a layout
     * that gives it its padding): the login page's [webView] filling the space below [topPadding].
     */
    @Composable
    fun WebViewFrame(webView: WebView, topPadding: Dp) {
        AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize().padding(top = topPadding))
    }
}
