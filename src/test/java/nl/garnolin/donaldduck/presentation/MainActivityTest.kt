package nl.garnolin.donaldduck.presentation

import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.auth3.TokenStore
import app.consent3.ConsentStore
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity starts as the launcher hands it on for a user past onboarding (consent screen seen,
 * a subscription): it reaches its window at the first tab, and its bottom navigation switches tabs;
 * a signed-in start shows its startup prompt.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsFromTheLauncherAndSwitchesTabs() {
        startAppProcess()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val preferences = (app.generatedComponent() as AppComponent2).preferencesStorage.get()
        runBlocking {
            preferences.put(ConsentStore.hasShownConsentScreen, true)
            preferences.put(TokenStore.tierTypeKey, "true")
        }
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val next = nextStarted(startup)
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Lifecycle.State.RESUMED, main.lifecycle.currentState)
        assertEquals(R.id.nav_discover, main.navController.currentDestination?.id)
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_games
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_games, main.navController.currentDestination?.id)
    }

    /** At a signed-in start, the main screen asks for the notification permission (its startup prompt). */
    @Test
    fun aSignedInStartAsksForTheNotificationPermission() {
        startAppProcess()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        runBlocking { (app.generatedComponent() as AppComponent2).preferencesStorage.get().put(TokenStore.accessTokenKey, "token") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val asked = waitFor { shadowOf(main).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
    }
}
