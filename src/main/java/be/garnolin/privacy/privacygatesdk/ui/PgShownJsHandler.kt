/*
 * Signals that the page has shown the privacy gate; the posted payload is not read.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface

class PgShownJsHandler(private val onPrivacyGateShown: () -> Unit) {
    @JavascriptInterface
    fun postMessage(value: String) {
        Log.i("PRIVACY_GATE_SDK", "privacy gate shown callback")
        onPrivacyGateShown()
    }
}
