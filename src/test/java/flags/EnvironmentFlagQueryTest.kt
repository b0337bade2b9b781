/*
 * Checks that EnvironmentFlagQuery, run as a coroutine body against a BfmEnvironmentStore, returns
 * the flag chosen by its index. The store is backed by a DataStore file in a temporary folder, and
 * two flags are written to it before any query runs.
 */
package flags

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.environment.BfmEnvironmentStore
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.CacheListStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EnvironmentFlagQueryTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun eachQueryReadsItsOwnStoredFlag() {
        val preferences = CacheListStore(
            PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        val store = BfmEnvironmentStore(false, preferences)
        runBlocking {
            preferences.put(BfmEnvironmentStore.cacheKey, false)
            preferences.put(BfmEnvironmentStore.reportDuplicatedRequestsKey, true)
        }
        // Each index from 0 to 3 gets its own blocking run. Only index 3 yields true, which ties
        // it to the duplicated-requests flag, the only flag stored as true.
        val flags = (0..3).map { runBlocking(EmptyCoroutineContext, EnvironmentFlagQuery(store, it)) }
        assertEquals(listOf(false, false, false, true), flags)
    }
}
