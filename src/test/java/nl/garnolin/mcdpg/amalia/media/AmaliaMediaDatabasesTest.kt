/*
 * Checks two Room databases of the audio SDK's media module on Robolectric's file system. The
 * first is the favourites repository from the module's Koin list: a row written through one
 * repository's database is read through a second one, and the file is named
 * amalia_media_favourites.db. The second is the media database: a history position written before
 * closing is read back after reopening by name.
 */
package nl.garnolin.mcdpg.amalia.media

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dao.ApiProvider
import favourites.FavouritesRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmaliaMediaDatabasesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theFavouritesModulesKoinListBuildsTheRepositoryOverTheFavouritesDatabase() {
        // No file installs the favourites module: its Koin list is loaded as the SDK's installer loads a module's.
        val koin = koinApplication {
            androidContext(context)
            modules(AmaliaMediaFavouritesModule.provideKoinModules())
        }.koin
        // The repository's dao is cast to ApiProvider to reach its Room database, and the raw SQL
        // then goes around the DAO's methods.
        val stored = (koin.get<FavouritesRepository>().dao as ApiProvider).database
        stored.openHelper.writableDatabase.execSQL("INSERT INTO Favourites (contentId, addedOn) VALUES (?, ?)", arrayOf<Any>("podcast-7", 1_700L))
        // A second repository (one per lookup) reads the same database file.
        val read = (koin.get<FavouritesRepository>().dao as ApiProvider).database
        read.openHelper.readableDatabase.query("SELECT contentId, addedOn FROM Favourites").use {
            assertTrue(it.moveToFirst())
            assertEquals("podcast-7" to 1_700L, it.getString(0) to it.getLong(1))
        }
        // The file sits in the app's database directory because the database is opened by name,
        // not in memory.
        assertTrue(context.getDatabasePath("amalia_media_favourites.db").exists())
    }

    @Test
    fun theMediaDatabaseKeepsAListeningPositionAcrossOpenings() {
        // Built as the SDK's media data definition builds it (app.di.modules DefinitionFactory kind 3).
        val first = Room.databaseBuilder(context, MediaDatabase::class.java, "AmaliaDatabase").build()
        // HistoryItem takes eight positional values, so this array must follow the table's column
        // order.
        first.getHistoryDao().database.openHelper.writableDatabase.execSQL(
            "INSERT INTO HistoryItem VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>("ep-1", "m-1", "podcast", "Episode 1", "Series", "poster.png", 10L, 0),
        )
        // The third value is ep-1's currentProgressMillis, 42000 ms, which the reopened database
        // must return.
        first.getHistoryPositionDao().database.openHelper.writableDatabase.execSQL(
            "INSERT INTO HistoryItemPosition VALUES (?, ?, ?, ?)",
            arrayOf<Any>("ep-1", 0, 42_000L, 60_000L),
        )
        // Closing first makes the second builder open the file afresh.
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
