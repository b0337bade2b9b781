package nl.garnolin.donaldduck.data.database

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.readingprogress.ReadingProgressEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's profile database (component id 4), opened on a version 11 file that an older app left:
 * the file is migrated and keeps its rows, and observers of a table hear of writes to it.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileInformationDatabaseTest {
    @After fun stop() = forgetAppProcess()

    @Test
    fun aVersion11FileIsMigratedAndKeepsItsRows() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val file = app.getDatabasePath("duck.local_preferences").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE reading_progress (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, comic_id TEXT NOT NULL, progress REAL NOT NULL)")
            old.execSQL("INSERT INTO reading_progress (comic_id, progress) VALUES ('comic-1', 1.0)")
            old.version = 11
        }
        startAppProcess()
        val database = (app.generatedComponent() as AppComponent2).profileInformationDatabase.get()
        runBlocking {
            // 11→12 added the missing profile_id column (empty for old rows) and the missing tables.
            assertEquals("comic-1", database.eventDao.find("", "comic-1")!!.comicId)
            database.birthdayDao.insertTags(emptyList())

            // The open delegate starts the invalidation tracker: observers of a table hear of writes to it.
            val observed = launch(Dispatchers.IO) { database.invalidationTracker.createFlow("reading_progress").take(2).toList() }
            delay(300)
            database.eventDao.save(ReadingProgressEntity("comic-8", "profile-1"))
            withTimeoutOrNull(5000) { observed.join() }
            assertTrue(observed.isCompleted.also { observed.cancel() })
        }
    }
}
