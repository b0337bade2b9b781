package nl.garnolin.donaldduck.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.readingprogress.ReadingProgressEntity
import data.postsaved.PostSavedDataEntity
import data.postsaved.PostSavedDataTransaction
import database.DatabaseCallback
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileInformationDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Built as the component builds it (id 4). */
    private fun open() = Room.databaseBuilder(context, ProfileInformationDatabase::class.java, "duck.local_preferences")
        .addCallback(DatabaseCallback(1))
        .addMigrations(ProfileInformationDatabase.migration7To8, ProfileInformationDatabase.migration8To9, ProfileInformationDatabase.migration11To12)
        .fallbackToDestructiveMigration(true)
        .allowMainThreadQueries()
        .build()

    @Test
    fun daosWriteAndReadBack() {
        val database = open()
        runBlocking { database.eventDao.save(ReadingProgressEntity("comic-7", "profile-1")) }
        assertEquals(1f, runBlocking { database.eventDao.find("profile-1", "comic-7") }!!.progress)
        // Observers of a table hear of writes to it (the open delegate starts the invalidation tracker).
        val changes = runBlocking {
            val observed = launch(kotlinx.coroutines.Dispatchers.IO) { database.invalidationTracker.createFlow("reading_progress").take(2).toList() }
            kotlinx.coroutines.delay(300)
            database.eventDao.save(ReadingProgressEntity("comic-8", "profile-1"))
            kotlinx.coroutines.withTimeoutOrNull(5000) { observed.join() }
            observed.isCompleted.also { observed.cancel() }
        }
        assertTrue(changes)

        val store = database.tagDao
        performBlocking<Any?>(database, false, true, PostSavedDataTransaction(store, PostSavedDataEntity(0, 4, "post-3", "5", "profile-1"), 0))
        assertTrue(store.exists(4, "post-3", "profile-1"))
        assertEquals("5", store.findEntry(4, "post-3", "profile-1").data)
        database.close()
    }

    @Test
    fun aVersion11FileIsMigratedAndKeepsItsRows() {
        val file = context.getDatabasePath("duck.local_preferences").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE reading_progress (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, comic_id TEXT NOT NULL, progress REAL NOT NULL)")
            old.execSQL("INSERT INTO reading_progress (comic_id, progress) VALUES ('comic-1', 1.0)")
            old.version = 11
        }
        val database = open()
        // 11→12 added the missing profile_id column (empty for old rows) and the missing tables.
        assertEquals("comic-1", runBlocking { database.eventDao.find("", "comic-1") }!!.comicId)
        runBlocking { database.birthdayDao.insertTags(emptyList()) }
        database.close()
    }
}
