/*
 * Receives analytics messages posted by the page's JavaScript, decodes the JSON into an event name
 * and privacy map, and forwards them to the supplied callback.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface

import be.garnolin.privacy.privacygatesdk.PrivacyGateAnalyticsEvent

import kotlinx.serialization.json.Json

class PgAnalyticsHandler(private val onAnalyticsEventReceived: (eventName: String, eventBody: Map<String, String>) -> Unit) {
    @JavascriptInterface
    fun postMessage(value: String) {
        try {
            // Malformed JSON, or unknown keys under the default Json settings, throws here and
            // skips the callback.
            val analyticsContent = Json.decodeFromString<PrivacyGateAnalyticsEvent>(value)
            Log.i("PRIVACY_GATE_SDK", "privacy gate analytics event received: " + analyticsContent.event)
            onAnalyticsEventReceived(analyticsContent.event, analyticsContent.privacy)
        } catch (pgError: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Error when sending analytics to platform: ${pgError.message}, ${pgError.stackTrace}", pgError)
        }
    }
}
