package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouritesDatabaseTest {

    @Test
    fun favouritesAreKeptUntilTheTablesAreCleared() {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), FavouritesDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO Favourites (contentId, addedOn) VALUES (?, ?)", arrayOf<Any>("podcast-1", 1_700_000_000_000))
        db.execSQL("INSERT INTO Favourites (contentId, addedOn) VALUES (?, ?)", arrayOf<Any>("podcast-2", 1_700_000_000_001))
        fun count() = db.query("SELECT COUNT(*) FROM Favourites").use { it.moveToFirst(); it.getInt(0) }
        assertEquals(2, count())

        database.clearAllTables()
        assertEquals(0, count())
        database.close()
    }
}
