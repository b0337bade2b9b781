package app.login.webview

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import app.auth6.ExternalUrlException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class LoginChromeClientTest {
    @Test fun aNewWindowOpensOutsideTheLoginPageOrReportsTheFailure() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val errors = mutableListOf<Throwable>()
        val client = LoginChromeClient { errors += it }
        val webView = WebView(activity)
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://help.example/terms"))
        client.onCreateWindow(webView, false, true, null)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://help.example/terms", opened.dataString)
        assertTrue(errors.isEmpty())

        shadowOf(webView).setHitTestResult(null)
        client.onCreateWindow(webView, false, true, null)
        assertTrue(errors.single() is ExternalUrlException)
    }
}
