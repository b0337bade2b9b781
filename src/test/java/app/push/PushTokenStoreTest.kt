package app.push

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import device.DeviceInformation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.CacheListStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PushTokenStoreTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun aStoredTokenIsServedAndWithoutFirebaseNoTokenIsKept() = runBlocking {
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "p.preferences_pb") })
        val store = PushTokenStore(preferences, DeviceInformation(ApplicationProvider.getApplicationContext<Application>()))
        assertNull(store.getPushToken())
        assertEquals(emptyList<String>(), store.getSubscribedCategories())

        preferences.put(PushTokenStore.PUSH_TOKEN_PREFS_KEY, "token-1")
        preferences.put(PushTokenStore.PUSH_SUBSCRIBED_CATEGORIES_KEY, setOf("news", "comics"))
        assertEquals("token-1", store.getPushToken())
        assertEquals(setOf("news", "comics"), store.getSubscribedCategories().toSet())
    }
}
