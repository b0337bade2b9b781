package database.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkFavouritesMigrationTest {
    @Test
    fun addsSeriesNameToKeptBookmarks() {
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE PodcastBookmarkCached (id TEXT NOT NULL PRIMARY KEY)")
                }
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        val helper = FrameworkSQLiteOpenHelperFactory().create(config)
        val db = helper.writableDatabase
        db.execSQL("INSERT INTO PodcastBookmarkCached (id) VALUES (?)", arrayOf("ep1"))
        BookmarkFavouritesMigration().migrate(db)
        db.query("SELECT id, seriesName FROM PodcastBookmarkCached").use {
            it.moveToFirst()
            assertEquals("ep1", it.getString(0))
            assertNull(it.getString(1))
        }
        helper.close()
    }
}
