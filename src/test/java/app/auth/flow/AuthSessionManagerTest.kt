package app.auth.flow

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.auth.TokenStore
import app.coroutines3.APP_CLIENT_ID
import app.coroutines3.signInOnDevice
import app.di.AppComponent2
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.signin.SignInStub

@RunWith(RobolectricTestRunner::class)
class AuthSessionManagerTest {
    /**
     * A request that the sign-in service refuses (401) on the component's sign-in client starts
     * the session-expired flow (ids 21, 22): the session ends here and at the service, and the
     * sign-in screen opens, told why.
     */
    @Test
    fun aRefusedRequestEndsTheSessionAndOpensSignIn() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        val component = app.generatedComponent() as AppComponent2
        val stub = SignInStub()
        var opened: Intent? = null
        try {
            signInOnDevice(app, stub, "guus@duck.example")
            assertTrue(runBlocking { component.loginState.get().isLoggedIn() })

            val call = component.authHttpClient.get().newCall(Request.Builder().url("${stub.baseUrl}account").build())
            assertEquals(401, call.execute().use { it.code })
            repeat(100) {
                if (opened == null) {
                    ShadowLooper.idleMainLooper()
                    opened = shadowOf(app).nextStartedActivity
                    if (opened == null) Thread.sleep(50)
                }
            }
        } finally {
            stub.stop()
            System.clearProperty("pipoidc.baseUrl")
        }

        assertEquals("nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity", opened!!.component!!.className)
        assertEquals("session_expired", opened!!.getStringExtra("destination"))
        assertTrue("DELETE /oauth/logout" in stub.requests)
        assertNull(TokenStore(app, APP_CLIENT_ID).getTokens())
        assertFalse(runBlocking { component.loginState.get().isLoggedIn() })
    }
}
