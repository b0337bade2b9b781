/*
 * Forwards analytics strings from page JavaScript to a delegate built once per bridge instance;
 * null input is dropped.
 */
package app.login.webview

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface
import app.adapters.AdapterProvider
import app.adapters.StripViewItem
import app.adapters.config.ProviderConfig
import app.adapters.util.Qualifiers

class AnalyticsBridge(mContext: Activity) {

    val analyticsDelegate: StripViewItem =
        AdapterProvider(ProviderConfig(2)).create(Any::class.java, Qualifiers.NONE, null)

    /**
     * The annotation lets page script call this method once the object is added to a WebView as a
     * JavaScript interface; exceptions from the delegate are logged, never thrown back to the
     * page.
     */
    @JavascriptInterface
    public fun sendAnalytics(analyticsData: String?) {
        analyticsData?.let {
            try {
                analyticsDelegate.send(it)
            } catch (e: Exception) {
                Log.e("PIPOIDC_MODULE", "Exception while sending analyticsData to analyticsDelegate: ${e.message}", e)
            }
        }
    }
}
