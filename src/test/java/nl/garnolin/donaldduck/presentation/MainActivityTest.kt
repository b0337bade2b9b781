package nl.garnolin.donaldduck.presentation

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * MainActivity starts after the app has started (as StartTest starts it): it is injected through
 * its activity component, inflates activity_main and shows the bottom navigation with the five
 * tabs of MainTabs.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** The test JVM keeps WorkManager between test classes: forget it, so that this start initializes it. */
    @Before
    fun startApp() {
        workqueue.forgetWorkManager()
        // App Startup keeps its first instance for the whole JVM: forget it, as a new process has none.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    @Ignore(
        "Stops before its window. Merged with part-starta alone: the app's activity callbacks " +
            "(LifecycleObserver: DL 69 -> 39 -> 15 -> 16) ask the sign-in chain; with main (DL 16) " +
            "and part-cbs (DL 70 to 73) too: the start destination HomepageFragment is not in the " +
            "build. Then the bottom navigation's background (ProviderFactory index 2) and the " +
            "player slots (MainActivityHandler kind 5) wait"
    )
    @Test
    fun mainActivityShowsItsBottomNavigation() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        val navigation = activity.binding!!.bottomNavigation
        assertEquals(View.VISIBLE, navigation.visibility)
        assertEquals(MainTabs.tabIds, (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId })
    }
}
