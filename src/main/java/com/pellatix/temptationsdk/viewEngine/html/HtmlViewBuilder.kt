/*
 * Builds a WebView for the template's HTML, exposes a Bridge bound to the new TemptationView under
 * BRIDGE_NAME, and adds the WebView at full width to that view. Page scripts call the bridge with
 * JSON strings. The bridge parses them with Moshi and posts the action or events to the view's
 * delegates on the main thread.
 */
package com.pellatix.temptationsdk.viewEngine.html

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.GridLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.TemptationView
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Shows an [HtmlTemplate] in a WebView inside a [TemptationView]. The page reaches the view's
 * delegates through the [BRIDGE_NAME] object: onAction(actionJson), onAnalyticsEvent(eventsJson).
 */
internal class HtmlViewBuilder(private val moshi: Moshi) {

    @SuppressLint("SetJavaScriptEnabled")
    fun build(context: Context, template: HtmlTemplate): TemptationView {
        val temptationView = TemptationView(context)
        val webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            // Only the vertical scroll bar follows the template flag; this setting does not turn
            // off scrolling.
            isVerticalScrollBarEnabled = template.scrollable
            // Added before loading, since a WebView exposes injected objects only to pages loaded
            // afterwards.
            addJavascriptInterface(Bridge(temptationView), BRIDGE_NAME)
            loadDataWithBaseURL(null, template.html, "text/html", "UTF-8", null)
        }
        // Height keeps the default of GridLayout.LayoutParams(), which is wrap content.
        temptationView.addView(webView, GridLayout.LayoutParams().apply { width = GridLayout.LayoutParams.MATCH_PARENT })
        return temptationView
    }

    /** Page calls come on a WebView thread; the delegates are called on the main thread. */
    inner class Bridge(private val view: TemptationView) {
        private val mainHandler = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun onAction(actionJson: String) {
            // A JSON null body is ignored, and no action is posted.
            val action = moshi.adapter(Action::class.java).fromJson(actionJson) ?: return
            mainHandler.post { view.internalActionDelegate.onActionEvent(action) }
        }

        @JavascriptInterface
        fun onAnalyticsEvent(eventsJson: String) {
            // Expects a JSON array of objects. For example, [{"name":"buy","count":1}] gives one
            // map whose count is the Double 1.0, as Moshi reads untyped numbers.
            val type = Types.arrayOf(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
            val events = moshi.adapter<Array<Map<String, Any>>>(type).fromJson(eventsJson) ?: return
            mainHandler.post { view.internalAnalyticsDelegate.onAnalyticsEvent(events) }
        }
    }

    companion object {
        const val BRIDGE_NAME = "TemptationSDK"
    }
}
