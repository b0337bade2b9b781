package app.login.webview

import nl.garnolin.donaldduck.run.waitFor
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.coroutines3.APP_CLIENT_ID
import app.coroutines3.IdentitySessionManager
import app.di.AppComponent2
import app.heartbeat.HeartbeatManager
import app.quarozo.QuaroZoHelper
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.signin.SignInStub
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginRedirectTest {
    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        forgetAppProcess()
    }

    /**
     * The sign-in screen starts the login (code flow with PKCE) through the sign-in state (id 16);
     * the login page at the sign-in service signs the named user in and redirects back with a code;
     * the login view's client intercepts the redirect, the code is exchanged at the service and the
     * tokens stored: the app reads the user logged in.
     */
    @Test
    fun theRedirectWithACodeSignsTheUserIn() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val component = app.generatedComponent() as AppComponent2
        val stub = SignInStub()
        val failures = mutableListOf<Throwable>()
        try {
            System.setProperty("pipoidc.baseUrl", stub.baseUrl)
            stub.signInAs("anna@duck.example")
            val state = component.loginState.get() as IdentitySessionManager
            assertFalse(runBlocking { state.isLoggedIn() })

            val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
            runBlocking { state.launchIdentityUi(activity, false) { } }
            val login = shadowOf(activity).nextStartedActivity
            assertEquals("net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity", login.component!!.className)

            val page = (login.getSerializableExtra("loginUrl") as URL).openConnection() as HttpURLConnection
            page.instanceFollowRedirects = false
            val redirect = page.getHeaderField("Location")
            val client = LoginWebViewClient(
                QuaroZoHelper(HeartbeatManager.oidcService, APP_CLIENT_ID),
                login.getStringExtra("codeVerifier")!!,
            ) { failures += it }
            @Suppress("DEPRECATION")
            assertTrue(client.shouldOverrideUrlLoading(WebView(activity), redirect))

            waitFor { ("POST /token" in stub.requests && runBlocking { state.isLoggedIn() }).takeIf { it } }
            assertEquals(emptyList<Throwable>(), failures)
            assertTrue(runBlocking { state.isLoggedIn() })
            assertEquals("anna@duck.example", runBlocking { state.getUserId() })
        } finally {
            stub.stop()
            System.clearProperty("pipoidc.baseUrl")
        }
    }

    /**
     * The redirect is the SDK's only for this client: another path loads as a page. An account that
     * the login page asks to select is reported as a refused registration. A code that the service
     * refuses (the verifier is not the one the login started with) reaches the login's
     * failure callback, and the user stays logged out.
     */
    @Test
    fun aRefusedCodeReachesTheLoginsFailureAndNoSessionIsStored() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val component = app.generatedComponent() as AppComponent2
        val stub = SignInStub()
        val failures = java.util.concurrent.LinkedBlockingQueue<Throwable>()
        try {
            System.setProperty("pipoidc.baseUrl", stub.baseUrl)
            val state = component.loginState.get() as IdentitySessionManager
            assertFalse(runBlocking { state.isLoggedIn() })
            val client = LoginWebViewClient(QuaroZoHelper(HeartbeatManager.oidcService, APP_CLIENT_ID), "not-the-verifier") { failures += it }
            val webView = WebView(app)

            @Suppress("DEPRECATION")
            assertFalse(client.shouldOverrideUrlLoading(webView, "pipoidc://callback/another-client?code=c1"))
            @Suppress("DEPRECATION")
            assertFalse(client.shouldOverrideUrlLoading(webView, "pipoidc://callback/$APP_CLIENT_ID?error=account_selection_required"))
            assertTrue(failures.poll() is app.auth6.RegistrationNotAllowedException)
            @Suppress("DEPRECATION")
            assertTrue(client.shouldOverrideUrlLoading(webView, "pipoidc://callback/$APP_CLIENT_ID?code=unknown-code"))

            val failure = failures.poll(5, java.util.concurrent.TimeUnit.SECONDS)
            assertTrue(failure.toString(), failure is app.auth6.ServerAuthException && "invalid_grant" in failure.message!!)
            assertFalse(runBlocking { state.isLoggedIn() })
        } finally {
            stub.stop()
            System.clearProperty("pipoidc.baseUrl")
        }
    }
}
