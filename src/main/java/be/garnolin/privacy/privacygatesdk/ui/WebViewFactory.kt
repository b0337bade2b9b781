/*
 * Builds the WebView that shows the privacy gate page and wires the page's events back to the
 * caller. createWebView first sets an access-token cookie for the consent domain, then creates the
 * view, registers four JavaScript bridges that forward page events to the given callbacks, adds
 * inset handling on newer Android, configures settings and a transparent background, and finally
 * loads the URL from WebViewUrlFactory. The cookie and bridges come before loadUrl so the first
 * page load already carries the token and sees the bridges.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import callback.Callback
import callback.EventCallback

internal object WebViewFactory {

    /**
     * An anonymous client with no overridden methods, so every chrome callback keeps
     * WebChromeClient's defaults.
     */
    private fun initChromeWebViewClient(): WebChromeClient {
        return object : WebChromeClient() {}
    }

    private fun makeWebViewTransparent(webView: WebView) {
        // Content debugging is turned on only when the app is built debuggable; the switch is
        // static, so it covers every WebView in the process.
        if ((webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // Alpha 1 of 255 leaves this white almost fully see-through; the next line then sets the
        // system transparent colour as the background resource.
        webView.setBackgroundColor(Color.argb(1, 255, 255, 255))
        webView.setBackgroundResource(android.R.color.transparent)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(
        context: Context,
        consentId: String,
        integratorId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean?,
        language: String?,
        accessToken: String?,
        onWebViewFinished: Callback,
        onPrivacyGateShown: Callback,
        onAnalyticsEvent: EventCallback,
        onPrivacyGateLogin: Callback,
    ): WebView {
        val cookieManager = CookieManager.getInstance()

        // A null token empties the cookie: no text null, and no earlier session's token, is sent.
        cookieManager.setCookie(
            "https://consent.publisher.example",
            "dpg-component-at=${accessToken.orEmpty()}; domain=.publisher.example; path=/; HttpOnly; Secure",
        )

        // If the given context fails, the application context is tried; an exception from that
        // second attempt reaches the caller.
        val webView = try {
            WebView(context)
        } catch (exception: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Error creating PG WebView, fallback to app context WebView", exception)
            WebView(context.applicationContext)
        }

        // Each handler is reachable from page script under the quoted name; registering before
        // loadUrl lets the first load see them.
        webView.addJavascriptInterface(PgCloseJsHandler(onWebViewFinished), "androidPgCloseHandler")
        webView.addJavascriptInterface(PgShownJsHandler(onPrivacyGateShown), "androidPgShownHandler")
        webView.addJavascriptInterface(PgAnalyticsHandler(onAnalyticsEvent), "androidPgAnalyticsHandler")
        webView.addJavascriptInterface(PgLoginJsHandler(onPrivacyGateLogin), "androidPgLoginHandler")

        // Only API 30 and up gets these margins; older versions keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            webView.setOnApplyWindowInsetsListener { view, windowInsets ->
                val systemBars = windowInsets.getInsets(WindowInsets.Type.systemBars())
                val newInsets = windowInsets.getInsets(WindowInsets.Type.displayCutout())

                // Apply the insets as margins to the view.
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Only the top also adds the cutout, e.g. a 24 px bar plus a 30 px cutout
                    // gives 54 px.
                    topMargin = systemBars.top + newInsets.top
                    bottomMargin = systemBars.bottom
                    leftMargin = systemBars.left
                    rightMargin = systemBars.right
                }

                // Return CONSUMED so the window insets are not passed down to
                // descendant views.
                WindowInsets.CONSUMED
            }
        }

        webView.apply {
            webChromeClient = initChromeWebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.setSupportMultipleWindows(true)
            makeWebViewTransparent(this)

            val url = WebViewUrlFactory.createPrivacyGateMobilePageUrl(
                integratorId,
                consentId,
                isResurface,
                purposeToHighlight,
                language,
                darkModeEnabled,
            )

            Log.i("PRIVACY_GATE_SDK", "Starting webview with url: $url")

            loadUrl(url)
        }

        return webView
    }
}
