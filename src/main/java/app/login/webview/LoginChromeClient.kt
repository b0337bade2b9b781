/*
 * Chrome client for the login WebView that copies page console output to the debug log and opens
 * links that would create a new window in an outside app through an ACTION_VIEW intent, reporting
 * any failure to the error callback as an ExternalUrlException.
 */
package app.login.webview

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.auth6.ExternalUrlException

class LoginChromeClient(
    private val errorHandler: (Throwable) -> Unit
) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Log.d("MyApplication", """${consoleMessage.message()} -- From line ${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}""")
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * Takes the link under the last touch from the hit test result, and returning false tells the
     * WebView that no new window was made here.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        try {
            val href = view?.hitTestResult?.extra
            val context = view?.context
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(href))
            context?.startActivity(urlIntent)
        } catch (e: Exception) {
            Log.e("PIPOIDC_MODULE", "error in opening external url out of the loginWebview: $e")
            errorHandler(ExternalUrlException(e))
        }
        return false
    }
}
