/*
 * Runs FollowingUpdater against an in-memory SQLite table that holds one tag id under two
 * profiles, and checks that only the named profile's row becomes followed while the other stays
 * unfollowed.
 */
package app.tags3

import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowingUpdaterTest {
    @Test fun followsTheTagOfThatProfileOnly() {
        val connection = AndroidSQLiteDriver().open(":memory:")
        connection.execSQL("CREATE TABLE tags (id INTEGER, profile_id TEXT, following INTEGER)")
        // Both rows share tag id 7, so only the profile condition can keep the second row
        // unchanged.
        connection.execSQL("INSERT INTO tags VALUES (7, 'anna', 0), (7, 'ben', 0)")
        FollowingUpdater("anna", 7, true).invoke(connection)
        val rows = connection.prepare("SELECT profile_id, following FROM tags ORDER BY profile_id").use {
            // The flag column is INTEGER, so it is read with getLong and compared to 1L and 0L.
            buildList { while (it.step()) add(it.getText(0) to it.getLong(1)) }
        }
        assertEquals(listOf("anna" to 1L, "ben" to 0L), rows)
        connection.close()
    }
}
