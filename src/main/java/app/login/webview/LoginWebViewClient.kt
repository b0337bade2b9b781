/*
 * WebView client for the login flow that hands every navigation to
 * QuaroZoHelper.handleOidcCallback along with redirectUrl and the handler's second value, and
 * reports load errors as NoInternetException only when the device has no network.
 */
package app.login.webview

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.auth6.NoInternetException
import app.util3.NetworkUtils
import app.quarozo.QuaroZoHelper

class LoginWebViewClient(
    private val redirectHandler: QuaroZoHelper,
    private val redirectUrl: String,
    private val errorCallback: (Throwable) -> Unit
) : WebViewClient() {

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (!NetworkUtils.isNetworkAvailable(view?.context)) {
            errorCallback(NoInternetException())
        }
    }

    /**
     * A true result stops the WebView from loading the URL itself; a null request gives false, so
     * loading goes on as normal.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val res = request?.let {
            QuaroZoHelper.handleOidcCallback(
                redirectHandler,
                it.url,
                redirectHandler.second as String,
                redirectUrl,
                errorCallback
            )
        }
        return res ?: false
    }

    /**
     * Older platform versions call this string form instead, and it goes through the same helper
     * so both paths act alike.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val res = QuaroZoHelper.handleOidcCallback(
            redirectHandler,
            Uri.parse(url),
            redirectHandler.second as String,
            redirectUrl,
            errorCallback
        )
        return res
    }
}
