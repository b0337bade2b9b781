package nl.garnolin.mcdpg.amalia.media

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmaliaMediaDatabasesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theMediaDatabaseKeepsAListeningPositionAcrossOpenings() {
        // Built as the SDK's media data definition builds it (DefinitionFactory, waiting).
        val first = Room.databaseBuilder(context, MediaDatabase::class.java, "AmaliaDatabase").build()
        first.getHistoryDao().database.openHelper.writableDatabase.execSQL(
            "INSERT INTO HistoryItem VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>("ep-1", "m-1", "podcast", "Episode 1", "Series", "poster.png", 10L, 0),
        )
        first.getHistoryPositionDao().database.openHelper.writableDatabase.execSQL(
            "INSERT INTO HistoryItemPosition VALUES (?, ?, ?, ?)",
            arrayOf<Any>("ep-1", 0, 42_000L, 60_000L),
        )
        first.close()
        // Opened again, Room checks the stored schema against the database's before reading.
        val second = Room.databaseBuilder(context, MediaDatabase::class.java, "AmaliaDatabase").build()
        second.getHistoryPositionDao().database.openHelper.readableDatabase
            .query("SELECT currentProgressMillis FROM HistoryItemPosition WHERE itemKey = ?", arrayOf<Any>("ep-1")).use {
                assertTrue(it.moveToFirst())
                assertEquals(42_000L, it.getLong(0))
            }
        second.close()
    }
}
