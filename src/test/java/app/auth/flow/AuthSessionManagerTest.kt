package app.auth.flow

import android.content.Intent
import app.auth.TokenStore
import app.auth3.TokenStore as AppTokenStore
import app.coroutines3.APP_CLIENT_ID
import app.coroutines3.signInOnDevice
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.signin.AccountGateStub
import stubs.signin.SignInStub

@RunWith(RobolectricTestRunner::class)
class AuthSessionManagerTest {
    /**
     * The app's backend refuses the stored access token as expired while the app holds one (the
     * profile sync as the app comes to the foreground): its API client's interceptor starts the
     * session-expired flow (ids 14, 22): the session ends here (the app's stored token and tier
     * go, its media token stays) and at the sign-in service, and the sign-in screen opens, told why.
     */
    @Test
    fun aRefusedRequestEndsTheSessionAndOpensSignIn() {
        val backend = AccountGateStub()
        val stub = SignInStub()
        val app = startAppProcess(backend.baseUrl) as DonaldDuckApp
        val component = app.generatedComponent() as AppComponent2
        try {
            appWorkManager(app)
            signInOnDevice(app, stub, "guus@duck.example")
            assertTrue(runBlocking { component.loginState.get().isLoggedIn() })
            runBlocking {
                val preferences = component.preferencesStorage.get()
                preferences.put(AppTokenStore.accessTokenKey, "access-1")
                preferences.put(AppTokenStore.mediaTokenKey, "media-1")
                preferences.put(AppTokenStore.tierTypeKey, "true")
            }

            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            val opened: Intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.hasExtra("destination") } }
            main.pause().stop().destroy()

            assertTrue(backend.requests.toString(), backend.requests.any { it.startsWith("GET /api/v2/profiles") })
            assertEquals("nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity", opened.component!!.className)
            assertEquals("session_expired", opened.getStringExtra("destination"))
            assertTrue("DELETE /oauth/logout" in stub.requests)
            assertNull(TokenStore(app, APP_CLIENT_ID).getTokens())
            assertFalse(runBlocking { component.loginState.get().isLoggedIn() })
            val appTokens = component.authenticationStorage.get() as AppTokenStore
            assertNull(runBlocking { appTokens.getAccessToken() })
            assertFalse(runBlocking { appTokens.getTierFlag() })
            assertEquals("media-1", runBlocking { appTokens.getMediaToken() })
        } finally {
            backend.stop()
            stub.stop()
            System.clearProperty("pipoidc.baseUrl")
            forgetAppProcess()
        }
    }
}
