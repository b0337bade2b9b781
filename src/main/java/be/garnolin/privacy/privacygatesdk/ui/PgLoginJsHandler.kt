/*
 * Bridges the page's login message to the login callback; the posted payload is ignored.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface

class PgLoginJsHandler(private val onPrivacyGateLogin: () -> Unit) {
    @JavascriptInterface
    fun postMessage(value: String) {
        Log.i("PRIVACY_GATE_SDK", "privacy gate login callback")
        onPrivacyGateLogin()
    }
}
