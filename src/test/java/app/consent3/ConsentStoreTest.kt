package app.consent3

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.auth.errors.LoginState
import app.privacy.consent.PrivacyConsentManager
import app.tracking.ConsentMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.CacheListStore
import tracking3.TrackingEventListener
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConsentStoreTest {
    @get:Rule val folder = TemporaryFolder()

    /** Nobody is signed in. */
    private val signedOut = object : LoginState {
        override suspend fun fetchAccessToken(): String? = null
        override suspend fun isLoggedIn() = false
        override suspend fun getUserId(): String? = null
        override suspend fun refreshAccessToken() {}
        override suspend fun logout() {}
    }

    @Test fun storedConsentsAnswerUntilTheyAreReset() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        val store = ConsentStore(preferences, PrivacyConsentManager(context, signedOut, ConsentMapper(TrackingEventListener(), context)))
        assertTrue(store.hasNotShownConsentScreen())

        preferences.put(ConsentStore.hasShownConsentScreen, true)
        preferences.put(ConsentStore.euAcceptedConsents, setOf("639892754dc4db0497a5e12a"))
        assertFalse(store.hasNotShownConsentScreen())
        assertTrue(store.hasConsent())
        assertEquals(
            mapOf("analytics" to true, "functional" to false, "marketing" to false, "personalisation" to false),
            store.getConsentCategories()
        )

        store.resetConsent()
        assertTrue(store.hasNotShownConsentScreen())
        // Without stored consents the privacy gate SDK's own consent answers.
        assertEquals(null, preferences.get(ConsentStore.euAcceptedConsents))
        assertFalse(store.getConsentCategories()["marketing"] ?: false)
    }
}
