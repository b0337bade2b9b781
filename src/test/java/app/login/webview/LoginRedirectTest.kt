package app.login.webview

import analytics2.ShadowFirebaseAnalytics
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.auth.flow.AuthIntentFactory
import app.coroutines3.APP_CLIENT_ID
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.signin.SignInStub

/** The redirects that reach the SDK's WebView login, as the sign-in screen starts it (no custom tab here). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class LoginRedirectTest {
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
     * The redirect is the SDK's only for this client: another client's loads as a page. An account
     * that the login page asks to select is a refused registration: the login ends, the sign-in
     * screen opens the not-authorized error, and the user stays logged out.
     */
    @Test
    fun anotherClientsRedirectLoadsAsAPageAndAnAccountSelectionEndsTheLogin() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, AuthIntentFactory.create(app, "login")).setup().get()
        val login = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(PipLoginActivity::class.java.name, login.component!!.className)
        val sdk = Robolectric.buildActivity(PipLoginActivity::class.java, login).setup().get()
        val webView = waitFor { ShadowLooper.idleMainLooper(); findWebView(sdk.window.decorView) }
        val client = shadowOf(webView).webViewClient

        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(webView, "pipoidc://callback/another-client?code=c1"))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(webView, "pipoidc://callback/$APP_CLIENT_ID?error=account_selection_required"))
        val next = waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.hasExtra("destination") } }
        assertEquals("not_authorized", next.getStringExtra("destination"))
        assertFalse(runBlocking { ((app.generatedComponent() as AppComponent2).loginState.get()).isLoggedIn() })
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
