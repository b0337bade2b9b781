package app.auth3

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.coroutines3.signInOnDevice
import app.di.AppComponent2
import app.dispatch6.ProfileApi
import app.environment.BfmEnvironmentStore
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import profiles.ProfileRepositoryImpl
import stubs.signin.AccountGateStub
import stubs.signin.SignInStub

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    /**
     * The backend refuses the selected profile (400, error code 8) on a call through the
     * component's API client (ids 7, 8, 14): the interceptor drops the selection and opens the
     * profile picker, alone in its task, with the profile-invalid message.
     */
    @Test
    fun aRefusedProfileOpensTheProfilePickerWithItsMessage() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        val component = app.generatedComponent() as AppComponent2
        // The profile repository (id 40) takes WorkManager, which the app's initializer would set up.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val signIn = SignInStub()
        val backend = AccountGateStub()
        val opened: Intent?
        try {
            signInOnDevice(app, signIn, "guus@duck.example")
            val token = runBlocking { component.loginState.get().fetchAccessToken() }!!
            backend.addAccount(token, subscribed = true, "kid-1" to "Kwik", "kid-2" to "Kwek")
            runBlocking {
                component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, backend.baseUrl)
                component.profileRepository.get().setSelectedProfileId("kid-2")
            }
            backend.removeProfile(token, "kid-2")

            val api = component.retrofit.get().create(ProfileApi::class.java)
            assertEquals(400, runBlocking { api.getProfiles() }.code())
            ShadowLooper.idleMainLooper()
            opened = shadowOf(app).nextStartedActivity
        } finally {
            backend.stop()
            signIn.stop()
            System.clearProperty("pipoidc.baseUrl")
        }

        assertEquals(listOf("GET /api/v2/profiles kid-2"), backend.requests)
        assertEquals(ProfileOverviewActivity::class.java.name, opened!!.component!!.className)
        assertEquals(app.getString(R.string.profile_invalid_message), opened.getStringExtra("message"))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP, opened.flags)
        assertNull(runBlocking { (component.localDataSource.get() as ProfileRepositoryImpl).selectedProfileId() })
    }
}
