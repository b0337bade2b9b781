package nl.garnolin.mcdpg.amalia.podcast.bookmark.db

import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import database.migration.BookmarkFavouritesMigration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import podcast.bookmark.PodcastBookmarkCore
import podcast.bookmark.PodcastBookmarkMeta

@RunWith(RobolectricTestRunner::class)
class PodcastBookmarkDatabaseTest {

    private fun meta(title: String) =
        PodcastBookmarkMeta("ep1", title, "About ducks", "https://img/ep1.jpg", "FREE", 61_000, 3, 1, 1_700_000_000_000, null, "full", "audio")

    @Test
    fun bookmarkIsStoredReadBackAndRemoved() {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PodcastBookmarkDatabase::class.java)
            .addMigrations(BookmarkFavouritesMigration())
            .allowMainThreadQueries()
            .build()
        val bookmarks = database.bookmarkDao()
        val cached = database.cachedBookmarkDao()

        bookmarks.insert(PodcastBookmarkCore(1_700_000_000_500, "ep1"))
        bookmarks.insert(PodcastBookmarkCore(1_700_000_000_900, "ep2"))
        cached.upsert(meta("Episode 1"))
        // A second upsert of the same episode replaces its row.
        cached.upsert(meta("Episode 1, new title"))

        assertEquals(listOf("ep1", "ep2"), bookmarks.getAll().map { it.mcId })
        assertEquals(1_700_000_000_900, bookmarks.get("ep2")!!.timestampAdded)
        assertEquals(meta("Episode 1, new title"), cached.get("ep1"))

        bookmarks.delete("ep1")
        assertNull(bookmarks.get("ep1"))
        assertEquals(listOf("ep2"), bookmarks.getAll().map { it.mcId })
        database.close()
    }

    @Test
    fun versionOneFileIsMigratedAndItsBookmarksKept() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Version 1: the tables before BookmarkFavouritesMigration added seriesName.
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name("bookmarks-v1.db").callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE `PodcastBookmark` (`mcId` TEXT NOT NULL, `timestampAdded` INTEGER NOT NULL, PRIMARY KEY(`mcId`))")
                    db.execSQL("CREATE TABLE `PodcastBookmarkCached` (`mcId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `contentAccessCategory` TEXT NOT NULL, `duration` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `season` INTEGER NOT NULL, `publicationTimestamp` INTEGER NOT NULL, `episodeType` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`mcId`))")
                    db.execSQL("INSERT INTO PodcastBookmark VALUES (?, ?)", arrayOf<Any>("ep1", 5L))
                }
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        ).writableDatabase.close()

        val database = Room.databaseBuilder(context, PodcastBookmarkDatabase::class.java, "bookmarks-v1.db")
            .addMigrations(BookmarkFavouritesMigration())
            .allowMainThreadQueries()
            .build()
        assertEquals(listOf(PodcastBookmarkCore(5L, "ep1")), database.bookmarkDao().getAll())
        database.cachedBookmarkDao().upsert(meta("Episode 1"))
        assertNull(database.cachedBookmarkDao().get("ep1")!!.seriesName)
        database.close()
    }
}
