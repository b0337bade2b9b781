package nl.garnolin.donaldduck.presentation.push

import analytics2.ShadowFirebaseAnalytics
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.auth.errors.LoginState
import app.auth3.SessionManager2
import app.auth3.TokenStore
import app.di.AppComponent2
import app.dispatch6.MultiTypeHandler
import kotlinx.coroutines.Dispatchers
import com.google.firebase.provider.FirebaseInitProvider
import dagger.internal.Provider
import nl.garnolin.donaldduck.DonaldDuckApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class PushDismissedReceiverTest {
    /** The app's receiver gets the dismissed notification's broadcast and tracks it through the component's tracker. */
    @Test
    fun aDismissedNotificationIsTracked() {
        ShadowFirebaseAnalytics.logged.clear()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        signedOut(app.generatedComponent() as AppComponent2)
        app.sendBroadcast(
            Intent("nl.garnolin.donaldduck.action.NOTIFICATION_CANCELLED")
                .setClass(app, PushDismissedReceiver::class.java)
                .putExtra("notification_title", "Nieuw deel")
                .putExtra("notification_dl", "donaldduck://comic/12"),
        )
        repeat(100) { if (ShadowFirebaseAnalytics.logged.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        val (name, params) = ShadowFirebaseAnalytics.logged.single()
        assertEquals("push_dismissed", name)
        assertEquals("Nieuw deel", params!!.getString("title"))
        assertEquals("donaldduck://comic/12", params.getString("deeplink"))
        assertEquals(false, params.getBoolean("logged_in"))
    }

    /**
     * Id 16 (the sign-in state, IdentitySessionManager) and the sign-in client's interceptors (21)
     * still wait outside the build, and the tracker asks the session (id 15) for the account: the
     * component gets a session over a signed-out state and the app's token store in its place.
     */
    private fun signedOut(component: AppComponent2) {
        val state = object : LoginState {
            override suspend fun isLoggedIn() = false
            override suspend fun getUserId(): String? = null
            override suspend fun refreshAccessToken() {}
            override suspend fun logout() {}
            override suspend fun fetchAccessToken(): String? = null
        }
        val session = SessionManager2(state, component.authenticationStorage.get() as TokenStore, MultiTypeHandler(Unit, Dispatchers.IO))
        AppComponent2::class.java.getDeclaredField("authenticationRepository").apply { isAccessible = true }
            .set(component, Provider { session })
    }
}
