package app.notifications

import android.Manifest
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.CacheListStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionCheckerTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun asksOnceWhileThePermissionIsMissingAndNeverOnceGranted() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "p.preferences_pb") })
        val checker = NotificationPermissionChecker(context, preferences)
        assertTrue(checker.shouldAskNotificationPermission())
        assertFalse(checker.shouldAskNotificationPermission())

        preferences.remove(NotificationPermissionChecker.askedNotificationPermissionKey)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertFalse(checker.shouldAskNotificationPermission())
    }
}
