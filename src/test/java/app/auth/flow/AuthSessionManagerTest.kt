package app.auth.flow

import android.content.Intent
import app.auth.TokenStore
import app.auth3.TokenStore as AppTokenStore
import app.coroutines3.APP_CLIENT_ID
import app.coroutines3.signInOnDevice
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.signin.SignInStub

@RunWith(RobolectricTestRunner::class)
class AuthSessionManagerTest {
    /**
     * A request that the sign-in service refuses (401) on the component's sign-in client starts
     * the session-expired flow (ids 21, 22): the session ends here (the app's stored token and tier
     * go, its media token stays) and at the service, and the sign-in screen opens, told why.
     */
    @Test
    fun aRefusedRequestEndsTheSessionAndOpensSignIn() {
        val app = startAppProcess() as DonaldDuckApp
        val component = app.generatedComponent() as AppComponent2
        val stub = SignInStub()
        var opened: Intent? = null
        try {
            signInOnDevice(app, stub, "guus@duck.example")
            assertTrue(runBlocking { component.loginState.get().isLoggedIn() })
            runBlocking {
                val preferences = component.preferencesStorage.get()
                preferences.put(AppTokenStore.accessTokenKey, "access-1")
                preferences.put(AppTokenStore.mediaTokenKey, "media-1")
                preferences.put(AppTokenStore.tierTypeKey, "true")
            }

            val call = component.authHttpClient.get().newCall(Request.Builder().url("${stub.baseUrl}account").build())
            assertEquals(401, call.execute().use { it.code })
            opened = waitFor { shadowOf(app).nextStartedActivity }
        } finally {
            stub.stop()
            System.clearProperty("pipoidc.baseUrl")
        }

        assertEquals("nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity", opened!!.component!!.className)
        assertEquals("session_expired", opened!!.getStringExtra("destination"))
        assertTrue("DELETE /oauth/logout" in stub.requests)
        assertNull(TokenStore(app, APP_CLIENT_ID).getTokens())
        assertFalse(runBlocking { component.loginState.get().isLoggedIn() })
        val appTokens = component.authenticationStorage.get() as AppTokenStore
        assertNull(runBlocking { appTokens.getAccessToken() })
        assertFalse(runBlocking { appTokens.getTierFlag() })
        assertEquals("media-1", runBlocking { appTokens.getMediaToken() })
    }
}
