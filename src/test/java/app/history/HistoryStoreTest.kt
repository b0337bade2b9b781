/*
 * Saves a history entry into an in-memory media database, updates its playback position, and reads
 * the position and duration back through HistoryStore. The entry is saved before updatePosition
 * runs, and the test expects 42 000 and 60 000 back.
 */
package app.history

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import history.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HistoryStoreTest {

    @Test
    fun aRecordedPositionIsReadBack() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MediaDatabase::class.java).build()
        val store = HistoryStore(db.getHistoryPositionDao(), db.getHistoryDao(), Dispatchers.IO)
        store.saveIfMissing(HistoryEntity("ep-1", "m-1", "podcast", "Episode 1", "Series", "poster.png", 10L, false))
        store.updatePosition("ep-1", 42_000L, 60_000L)
        // Both values are read in one pair, so a mismatch in either shows in the failure message.
        assertEquals(42_000L to 60_000L, store.getPositionOrZero("ep-1") to store.getDurationOrZero("ep-1"))
        db.close()
    }
}
