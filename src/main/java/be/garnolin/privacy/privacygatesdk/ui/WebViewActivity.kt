/*
 * Hosts the privacy gate page in an activity and reports its outcome through callbacks. start
 * parks every input in companion fields and launches the activity, and onCreate reads those fields
 * to build the WebView. So start must run before each launch, and its values stay until the next
 * call. The JavaScript handlers drive the rest: shown sets a flag that the timeout coroutine
 * checks, close and login finish the activity and notify the caller, and analytics events are
 * relayed on a background dispatcher.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.lifecycleScope

import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebViewActivity : AppCompatActivity() {

    companion object {
        private var consentId = ""
        private var integratorId = ""
        private var isResurface = false
        private var purposeToHighlight: String? = null
        private var darkModeEnabled: Boolean? = null
        private var onPrivacyGateFinished: () -> Unit = {}
        private var onLoginRequested: () -> Unit = {}
        private var onAnalyticsEvent: (eventName: String, eventBody: Map<String, String>) -> Unit = { _, _ -> }
        private var privacyGateTimeout = 3000L
        private var language: String? = ""
        private var accessToken: String? = ""
        private var metricsService: MetricsService? = null
        /**
         * onCreate takes all its inputs from these static fields, not from the Intent, which
         * carries no extras.
         */
        internal fun start(
            consentId: String,
            integratorId: String,
            isResurfaced: Boolean,
            purposeToHighlight: String?,
            darkModeEnabled: Boolean?,
            onPrivacyGateFinished: () -> Unit,
            onLoginRequested: () -> Unit,
            onAnalyticsEvent: (eventName: String, eventBody: Map<String, String>) -> Unit,
            configService: ConfigService,
            activity: Activity,
            language: String?,
            metricsService: MetricsService,
            accessToken: String?,
        ) {
            this.consentId = consentId
            this.integratorId = integratorId
            this.language = language
            this.isResurface = isResurfaced
            this.purposeToHighlight = purposeToHighlight
            this.darkModeEnabled = darkModeEnabled
            this.privacyGateTimeout = configService.webViewTimeout
            this.onPrivacyGateFinished = onPrivacyGateFinished
            this.onLoginRequested = onLoginRequested
            this.onAnalyticsEvent = onAnalyticsEvent
            this.accessToken = accessToken
            this.metricsService = metricsService
            val intent = Intent(activity, WebViewActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Set only by the page's shown callback; the timeout check reads it.
     */
    private var pgShown = false

    /**
     * Back is ignored unless the gate is resurfaced; in that case the activity is popped and the
     * finish callback runs.
     */
    override fun onBackPressed() {
        if (isResurface) {
            super.onBackPressed()
            onWebViewDone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty integratorId, the default when start has not filled it, closes at once and
        // still notifies the caller.
        if (integratorId.isEmpty()) return onWebViewDone()
        try {
            val webView = WebViewFactory.createWebView(
                context = this,
                consentId = consentId,
                integratorId = integratorId,
                isResurface = isResurface,
                purposeToHighlight = purposeToHighlight,
                darkModeEnabled = darkModeEnabled,
                language = language,
                accessToken = accessToken,
                onWebViewFinished = ::onWebViewDone,
                onPrivacyGateShown = ::onPgShown,
                onAnalyticsEvent = ::onWebViewAnalyticsEvent,
                onPrivacyGateLogin = ::onPgLogin,
            )
            configureOrientation()
            // The timeout starts only once the WebView exists, so a failed creation goes straight
            // to the catch.
            closeActivityIfPrivacyGateCanNotBeLoaded()
            setContentView(webView)
        } catch (e: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Missing webview, caching minimal consent", e)
            // A throw while building the WebView is counted as no WebView installed, then the
            // activity closes and the caller is notified.
            metricsService?.countError(ErrorMessage.NO_WEBVIEW_INSTALLED, e)
            onWebViewDone()
        }
    }

    private fun closeActivityIfPrivacyGateCanNotBeLoaded() {
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                // With a 3000 ms timeout, if onPgShown has not run within three seconds, the error
                // is counted and the activity closes.
                delay(privacyGateTimeout)
                try {
                    if (!pgShown) {
                        metricsService?.countError(ErrorMessage.TIMEOUT_LOADING_PRIVACY_GATE)
                        onWebViewDone()
                    }
                } catch (ex: Exception) {
                    Log.w("PRIVACY_GATE_SDK", "Error in closing webview after timeout", ex)
                }
            } catch (ex: Exception) {
                // If the activity is destroyed first, lifecycleScope cancels and delay throws
                // CancellationException, which is an Exception and is logged here.
                Log.w("PRIVACY_GATE_SDK", "Error in closing webview after timeout", ex)
            }
        }
    }

    private fun configureOrientation() {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    /**
     * Finishes before notifying the caller; close, timeout, back and creation errors all pass
     * through here.
     */
    private fun onWebViewDone() {
        finish()
        onPrivacyGateFinished()
    }

    private fun onPgShown() {
        pgShown = true
    }

    private fun onWebViewAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
        // Runs the caller's analytics callback on the Default dispatcher, logging and swallowing
        // any exception it throws.
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                onAnalyticsEvent(eventName, eventBody)
            } catch (e: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Error sending analyticsEvent to platform", e)
            }
        }
    }

    private fun onPgLogin() {
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                // Finishes without the finish callback; only the login callback is notified.
                finish()
                onLoginRequested()
            } catch (e: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Error handling login", e)
            }
        }
    }
}
