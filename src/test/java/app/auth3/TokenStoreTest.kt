package app.auth3

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.CacheListStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TokenStoreTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun storedTokensAreReadAndASessionClearKeepsTheMediaToken() = runBlocking {
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "p.preferences_pb") })
        preferences.put(TokenStore.accessTokenKey, "access-1")
        preferences.put(TokenStore.mediaTokenKey, "media-1")
        preferences.put(TokenStore.tierTypeKey, "TRUE")
        val store = TokenStore(preferences)
        assertEquals("access-1", store.getAccessToken())
        assertTrue(store.getTierFlag())

        store.clearSession(false)
        assertNull(TokenStore(preferences).getAccessToken())
        assertFalse(TokenStore(preferences).getTierFlag())
        assertEquals("media-1", TokenStore(preferences).getMediaToken())
    }
}
