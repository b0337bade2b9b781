package app.notifications

import android.Manifest
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The startup prompt's rule (MainActivityTest sees the prompt asked at a signed-in start): the
 * checker, over the started app's preferences as MainViewModelFactory builds it, asks once while
 * the permission is missing and never once it is granted.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionCheckerTest {
    @After fun stop() = forgetAppProcess()

    @Test fun asksOnceWhileThePermissionIsMissingAndNeverOnceGranted() = runBlocking {
        startAppProcess()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val preferences = (app.generatedComponent() as AppComponent2).preferencesStorage.get()
        val checker = NotificationPermissionChecker(app, preferences)
        assertTrue(checker.shouldAskNotificationPermission())
        assertFalse(checker.shouldAskNotificationPermission())

        preferences.remove(NotificationPermissionChecker.askedNotificationPermissionKey)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertFalse(checker.shouldAskNotificationPermission())
    }
}
