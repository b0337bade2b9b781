package nl.garnolin.donaldduck.presentation.onboarding.startup

import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import analytics2.ShadowFirebaseAnalytics
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.auth3.TokenStore
import app.consent3.ConsentStore
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An app link (https://link.comics.example/...) opens StartupActivity, which tracks it and hands a
 * subscriber on to MainActivity with the app's own link (LibraryDeepLinkTest follows such a link
 * through MainActivity's graph).
 */
@RunWith(RobolectricTestRunner::class)
class StartupDeepLinkTest {
    @Test
    @Config(shadows = [ShadowFirebaseAnalytics::class])
    fun anAppLinkIsHandedOnToMainActivity() {
        startAppProcess()
        ShadowFirebaseAnalytics.logged.clear()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val preferences = (app.generatedComponent() as AppComponent2).preferencesStorage.get()
        runBlocking {
            preferences.put(ConsentStore.hasShownConsentScreen, true)
            preferences.put(TokenStore.tierTypeKey, "true")
        }

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.comics.example/advent-calendar/9"))
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link).setup().get()
        val next = nextStarted(startup)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("comics://advent-calendar/9", next.dataString)
        assertTrue(ShadowFirebaseAnalytics.logged.any { it.first == "open_dynamic_link" })
    }
}
