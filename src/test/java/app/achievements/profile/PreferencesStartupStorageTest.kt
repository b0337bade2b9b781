package app.achievements.profile

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.CacheListStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreferencesStartupStorageTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun startsAndShownSurveysAreKeptAcrossInstances() = runBlocking {
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        val storage = PreferencesStartupStorage(preferences)
        assertEquals(0, storage.getStartupCount())
        storage.incrementStartupCount()
        storage.incrementStartupCount()
        storage.markSurveyShown("https://survey.example/1")
        storage.markSurveyShown("https://survey.example/1")

        val again = PreferencesStartupStorage(preferences)
        assertEquals(2, again.getStartupCount())
        assertTrue(again.hasShownSurvey("https://survey.example/1"))
        assertFalse(again.hasShownSurvey("https://survey.example/2"))
        assertEquals(1, again.getShownSurveys().size)
    }
}
