package nl.garnolin.donaldduck

import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.Lifecycle
import androidx.work.WorkManager
import app.di.AppComponent2
import analytics2.ShadowFirebaseAnalytics
import app.auth3.TokenStore
import app.consent3.ConsentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.onboarding.privacy.CookiesActivity
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import timber.log.Timber
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The launcher, the system's app-settings action and the app's http(s) links all open StartupActivity,
 * as the manifest declares them.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startIntentsOpenStartupActivity() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val startup = "nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity"
        val intents = listOf(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            Intent(Intent.ACTION_APPLICATION_PREFERENCES),
            Intent(Intent.ACTION_VIEW, Uri.parse("https://link.comics.example/comic/12")),
            Intent(Intent.ACTION_VIEW, Uri.parse("http://link.comics.example/comic/12")),
        )
        for (intent in intents) {
            val resolved = context.packageManager.resolveActivity(intent.setPackage(context.packageName), 0)
            assertEquals(intent.toString(), startup, resolved?.activityInfo?.name)
        }
        assertEquals("Donald Duck", context.getString(R.string.app_name))
    }

    /** The test JVM keeps WorkManager between test classes: forget it, so that this start initializes it. */
    /**
     * The app starts: Robolectric creates DonaldDuckApp from the manifest, its onCreate builds the
     * singleton component, and the manifest's initializers run through it when the system creates
     * the app's startup provider (Robolectric creates no provider by itself): WorkManager with the
     * component's worker factories, EmojiCompat, the log trees (a warning with its exception goes to
     * Crashlytics, whose collection is off here).
     */
    @Test
    fun appStartsWithItsComponentAndInitializers() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is DonaldDuckApp)
        assertTrue((app as DonaldDuckApp).generatedComponent() is AppComponent2)
        createProviders()
        assertTrue(WorkManager.isInitialized())
        assertTrue(EmojiCompat.isConfigured())
        assertTrue(Timber.forest().any { it.javaClass.name == "app.http.CrashlyticsLogTree" })
        Timber.w(IllegalStateException("test"), "A warning")
    }

    /** A start with a session is counted (the startup prompts read the count). */
    @Test
    fun aSignedInStartIsCounted() {
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        val storage = component.legalRepository.get()
        runBlocking { component.preferencesStorage.get().put(TokenStore.accessTokenKey, "token") }
        createProviders()
        waitFor { runBlocking { storage.getStartupCount() }.takeIf { it == 1 } }
    }

    /**
     * The providers that the system creates at process start, before any activity. App Startup keeps
     * its first instance (with the first test's application) for the whole JVM: forget it, as a new
     * process starts without one.
     */
    private fun createProviders() {
        startAppProcess()
    }

    /**
     * The launcher starts: StartupActivity gets its view model through the activity, retained and
     * view-model components, reaches RESUMED, and its route hands a fresh install (no consent
     * screen shown yet) on to the cookie consent screen, in a new task.
     */
    @Test
    fun launcherHandsAFreshInstallOnToCookieConsent() {
        val next = startupHandsOn(Intent(Intent.ACTION_MAIN))
        assertEquals(CookiesActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    /**
     * The system's app-settings action opens the app at its settings link: signed out but with the
     * consent screen shown and a subscription, the route opens the main screen there.
     */
    @Test
    fun settingsActionOpensMainAtTheSettingsLinkForASubscriber() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val preferences = (app.generatedComponent() as AppComponent2).preferencesStorage.get()
        runBlocking {
            preferences.put(ConsentStore.hasShownConsentScreen, true)
            preferences.put(TokenStore.tierTypeKey, "true")
        }
        val next = startupHandsOn(Intent(Intent.ACTION_APPLICATION_PREFERENCES))
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("comics://myprofile/settings", next?.dataString)
    }

    /**
     * A push notification opens the launcher with its title and text: the open reaches analytics
     * with them, and the start screen is tracked as "welkom".
     */
    @Test
    @Config(shadows = [ShadowFirebaseAnalytics::class])
    fun openingAPushNotificationIsTracked() {
        ShadowFirebaseAnalytics.logged.clear()
        startupHandsOn(Intent(Intent.ACTION_MAIN).putExtra("notification_title", "Nieuw").putExtra("notification_text", "Een strip"))
        waitFor { true.takeIf { ShadowFirebaseAnalytics.logged.map { it.first }.containsAll(listOf("push_open", "welkom")) } }
        val push = ShadowFirebaseAnalytics.logged.first { it.first == "push_open" }.second!!
        assertEquals("Nieuw", push.getString("title"))
        assertEquals("Een strip", push.getString("text"))
        assertTrue(ShadowFirebaseAnalytics.logged.any { it.first == "welkom" })
    }

    /** Starts the app's providers and then StartupActivity with [intent]; returns what its route starts next. */
    private fun startupHandsOn(intent: Intent): Intent {
        createProviders()
        val controller = Robolectric.buildActivity(StartupActivity::class.java, intent).setup()
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
        // The route runs on the IO dispatcher: wait for it to start the next screen.
        return nextStarted(controller.get())
    }
}
