/*
 * Bridges the page's close message to the finish callback, ignoring the message payload.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface

class PgCloseJsHandler(private val onWebViewFinished: () -> Unit) {
    @JavascriptInterface
    fun postMessage(value: String) {
        Log.i("PRIVACY_GATE_SDK", "webview done callback")
        onWebViewFinished()
    }
}
