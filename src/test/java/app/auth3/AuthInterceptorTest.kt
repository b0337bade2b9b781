package app.auth3

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.auth.TokenStore as SdkTokenStore
import app.coroutines3.APP_CLIENT_ID
import app.coroutines3.signInOnDevice
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profiles.ProfileRepositoryImpl
import stubs.signin.AccountGateStub
import stubs.signin.SignInStub

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    private val signIn = SignInStub()
    private val backend = AccountGateStub()

    private val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
    private val component get() = app.generatedComponent() as AppComponent2

    /** The app starts signed in at the sign-in service, as an earlier run left it on the device. */
    @Before fun start() {
        signInOnDevice(app, signIn, "guus@duck.example")
        startAppProcess(backend.baseUrl)
        appWorkManager(app)
    }

    @After fun stop() {
        backend.stop()
        signIn.stop()
        System.clearProperty("pipoidc.baseUrl")
        forgetAppProcess()
    }

    /** Waits until no request of the app's API client runs (nor the flows its interceptor starts). */
    private fun requestsEnded() = waitFor { Unit.takeIf { component.httpClient.get().dispatcher.runningCallsCount() == 0 } }

    /**
     * The signed-in account's selected profile was deleted elsewhere: as the app comes to the
     * foreground it syncs the profiles (StartupObserver), and the backend refuses the selected
     * profile (400, error code 8); the app's API client's interceptor drops the selection and
     * opens the profile picker, alone in its task, with the profile-invalid message.
     */
    @Test
    fun aRefusedProfileOpensTheProfilePickerWithItsMessage() {
        val token = runBlocking { component.loginState.get().fetchAccessToken() }!!
        backend.addAccount(token, subscribed = true, "kid-1" to "Kwik", "kid-2" to "Kwek")
        runBlocking { component.profileRepository.get().setSelectedProfileId("kid-2") }
        backend.removeProfile(token, "kid-2")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val opened: Intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ProfileOverviewActivity::class.java.name } }
        main.pause().stop().destroy()

        assertTrue(backend.requests.toString(), "GET /api/v2/profiles kid-2" in backend.requests)
        assertEquals(app.getString(R.string.profile_invalid_message), opened.getStringExtra("message"))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP, opened.flags)
        assertNull(runBlocking { (component.localDataSource.get() as ProfileRepositoryImpl).selectedProfileId() })
    }

    /**
     * The backend refuses the stored access token as expired while the app holds one (the
     * profile sync as the app comes to the foreground): the interceptor starts the session-expired
     * flow (ids 14, 22): the session ends here (the app's stored token and tier go, its media token
     * stays) and at the sign-in service, and the sign-in screen opens, told why.
     */
    @Test
    fun aRefusedTokenEndsTheSessionAndOpensSignIn() {
        assertTrue(runBlocking { component.loginState.get().isLoggedIn() })
        requestsEnded()
        val stored = component.preferencesStorage.get()
        runBlocking {
            stored.put(TokenStore.accessTokenKey, "access-1")
            stored.put(TokenStore.mediaTokenKey, "media-1")
            stored.put(TokenStore.tierTypeKey, "true")
        }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val opened: Intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.hasExtra("destination") } }
        main.pause().stop().destroy()
        requestsEnded()

        assertTrue(backend.requests.toString(), backend.requests.any { it.startsWith("GET /api/v2/profiles") })
        assertEquals("nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity", opened.component!!.className)
        assertEquals("session_expired", opened.getStringExtra("destination"))
        assertTrue("DELETE /oauth/logout" in signIn.requests)
        assertNull(SdkTokenStore(app, APP_CLIENT_ID).getTokens())
        assertFalse(runBlocking { component.loginState.get().isLoggedIn() })
        // What the app stores: its token store's cache can be filled again by a request that read
        // the token while the session ended (TokenStore.clearSession as written).
        assertNull(runBlocking { stored.get(TokenStore.accessTokenKey) })
        assertEquals("false", runBlocking { stored.get(TokenStore.tierTypeKey) })
        assertEquals("media-1", runBlocking { stored.get(TokenStore.mediaTokenKey) })
    }

    /**
     * The token service refuses a grant (400 from the sign-in service's /token) on the token
     * client (id 20): its interceptor (id 21) starts the session-expired flow, and sign-in opens.
     */
    @Test
    fun aRefusedTokenGrantEndsTheSessionAndOpensSignIn() {
        val form = FormBody.Builder().add("username", "guus").add("password", "x").add("client_id", APP_CLIENT_ID).add("grant_type", "password").build()
        val refused = component.authHttpClient.get().newCall(Request.Builder().url(signIn.baseUrl + "token").post(form).build()).execute()
        refused.close()
        val opened: Intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.hasExtra("destination") } }

        assertEquals(400, refused.code)
        assertEquals("session_expired", opened.getStringExtra("destination"))
        assertTrue("DELETE /oauth/logout" in signIn.requests)
        assertNull(SdkTokenStore(app, APP_CLIENT_ID).getTokens())
    }
}
