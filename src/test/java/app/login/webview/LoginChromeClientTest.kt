package app.login.webview

import analytics2.ShadowFirebaseAnalytics
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.auth.flow.AuthIntentFactory
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import stubs.signin.SignInStub

/** The SDK's WebView login, as the sign-in screen starts it (no custom tab here), and its page's new windows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class LoginChromeClientTest {
    private val stub = SignInStub()

    @Before fun start() {
        startAppProcess()
        System.setProperty("pipoidc.baseUrl", stub.baseUrl)
    }

    @After fun stop() {
        stub.stop()
        System.clearProperty("pipoidc.baseUrl")
    }

    /**
     * A link of the login page that opens a new window opens outside the login (the browser); a
     * new window without a link ends the login as failed: the sign-in screen opens the
     * not-authorized error.
     */
    @Test fun aNewWindowOpensOutsideTheLoginPageOrEndsTheLogin() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java,
            AuthIntentFactory.create(ApplicationProvider.getApplicationContext(), "login")).setup().get()
        val login = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(PipLoginActivity::class.java.name, login.component!!.className)
        val sdk = Robolectric.buildActivity(PipLoginActivity::class.java, login).setup().get()
        val webView = waitFor { ShadowLooper.idleMainLooper(); findWebView(sdk.window.decorView) }
        val client = shadowOf(webView).webChromeClient

        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://help.example/terms"))
        client.onCreateWindow(webView, false, true, null)
        val opened = shadowOf(sdk).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://help.example/terms", opened.dataString)

        shadowOf(webView).setHitTestResult(null)
        client.onCreateWindow(webView, false, true, null)
        val next = waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.hasExtra("destination") } }
        assertEquals("not_authorized", next.getStringExtra("destination"))
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
