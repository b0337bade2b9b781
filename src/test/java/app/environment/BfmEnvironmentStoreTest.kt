package app.environment

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BfmEnvironmentStoreTest {
    @get:Rule val folder = TemporaryFolder()

    private fun preferences() = CacheListStore(
        PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })

    @Test fun storedCodeSelectsTheEnvironmentAndAHostPointsTheApiAtIt() = runBlocking {
        val preferences = preferences()
        val store = BfmEnvironmentStore(false, preferences)
        assertEquals(BfmEnvironments.PRODUCTION, store.getEnvironment())

        preferences.put(BfmEnvironmentStore.environmentKey, "TST")
        assertTrue(store.isAnyFlagEnabled())
        assertEquals(BfmEnvironments.PRODUCTION, store.getEnvironment())

        preferences.put(BfmEnvironmentStore.environmentKey, "http://127.0.0.1:8123")
        preferences.put(BfmEnvironmentStore.logLevelHeaderKey, true)
        val local = BfmEnvironmentStore(false, preferences).getEnvironmentBlocking()
        assertEquals("http://127.0.0.1:8123/", local.apiUrl)
        assertEquals(BfmEnvironments.LOCAL.pushEnvironment, local.pushEnvironment)
        assertTrue(store.isLogLevelHeaderEnabled())
        assertTrue(store.isAnyFlagEnabled())
        assertFalse(store.isAnyFlagEnabled())
    }
}
