package app.coroutines3

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import androidx.test.core.app.ApplicationProvider
import app.auth.TokenStore
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.signin.SignInStub

/** The sign-in state (component id 16) over the sign-in SDK's storage and the sign-in service. */
@RunWith(RobolectricTestRunner::class)
class IdentitySessionManagerTest {
    private val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
    private var stub: SignInStub? = null

    /**
     * Each test starts the app as StartTest starts it (its component, then the manifest's
     * providers), after seeding what an earlier run left on the device; the start checks the
     * session in the background. App Startup and WorkManager keep their instances for the whole
     * JVM: forget them after, as a new process starts without them.
     */
    @After
    fun stop() {
        stub?.stop()
        System.clearProperty("pipoidc.baseUrl")
        forgetAppProcess()
    }

    private fun component() = app.generatedComponent() as AppComponent2

    /**
     * A fresh install is logged out; the SDK (PipOidcClient.getCurrentSession) clears a stored
     * access token that it can't read.
     */
    @Test
    fun aFreshInstallOrAnUnreadableStoredTokenIsLoggedOut() = runBlocking {
        startAppProcess()
        val state = component().loginState.get()
        assertFalse(state.isLoggedIn())
        assertNull(state.getUserId())
        assertNull(state.fetchAccessToken())
        assertTrue(component().authenticationRepository.get().isLoggedOut())

        TokenStore(app, APP_CLIENT_ID).saveTokens("not-a-jwt", "refresh", "userinfo")
        assertFalse(state.isLoggedIn())
        assertNull(TokenStore(app, APP_CLIENT_ID).getTokens())
    }

    /** An expired access token still reads as signed in; asking for a token refreshes it at the service. */
    @Test
    fun anExpiredSessionIsRefreshed() = runBlocking {
        val stub = SignInStub(tokenLifetimeSeconds = -60).also { stub = it }
        signInOnDevice(app, stub, "kwek@duck.example")
        startAppProcess()
        val stored = TokenStore(app, APP_CLIENT_ID).getTokens()!!
        val state = component().loginState.get()
        assertTrue(state.isLoggedIn())
        assertEquals("kwek@duck.example", state.getUserId())

        val token = state.fetchAccessToken()
        assertNotEquals(stored.accessToken, token)
        assertEquals(token, TokenStore(app, APP_CLIENT_ID).getTokens()!!.accessToken)
        assertTrue("POST /token" in stub.requests)
    }

    /** A refresh that the service refuses (it doesn't know the refresh token) ends the session. */
    @Test
    fun aRefusedRefreshEndsTheSession() = runBlocking {
        val issuer = SignInStub(tokenLifetimeSeconds = -60)
        signInOnDevice(app, issuer, "gijs@duck.example")
        issuer.stop()
        val other = SignInStub().also { stub = it }
        System.setProperty("pipoidc.baseUrl", other.baseUrl)
        startAppProcess()
        val state = component().loginState.get()

        assertNull(state.fetchAccessToken())
        assertTrue("POST /token" in other.requests)
        assertNull(TokenStore(app, APP_CLIENT_ID).getTokens())
        assertFalse(state.isLoggedIn())
    }
}
