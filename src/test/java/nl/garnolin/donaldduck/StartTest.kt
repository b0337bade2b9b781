package nl.garnolin.donaldduck

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.Lifecycle
import androidx.work.WorkManager
import app.di.AppComponent2
import analytics2.ShadowFirebaseAnalytics
import app.auth3.TokenStore
import app.consent3.ConsentStore
import app.config3.PipOidcClient
import app.coroutines3.signInOnDevice
import stubs.signin.SignInStub
import kotlinx.coroutines.runBlocking
import leakcanary.AppWatcher
import leakcanary.LeakCanary
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.onboarding.privacy.CookiesActivity
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import timber.log.Timber
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The launcher, the system's app-settings action and the app's http(s) links all open StartupActivity,
 * as the manifest declares them.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After fun stop() = forgetAppProcess()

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

    /**
     * The app starts: Robolectric creates DonaldDuckApp from the manifest, its onCreate builds the
     * singleton component, and the manifest's initializers run through it when the system creates
     * the app's startup provider (Robolectric creates no provider by itself): WorkManager with the
     * app's configuration (its worker factory, its content-URI trigger limit), EmojiCompat,
     * LeakCanary's watcher with the app's setting (off in this non-debuggable host: no heap dumps,
     * no launcher icon), the log trees (a warning with its exception goes to Crashlytics, whose
     * collection is off here), the sign-in SDK's settings (Pip).
     */
    @Test
    fun appStartsWithItsComponentAndInitializers() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is DonaldDuckApp)
        assertTrue((app as DonaldDuckApp).generatedComponent() is AppComponent2)
        LeakCanary.config = LeakCanary.config.copy(dumpHeap = true)
        startAppProcess()
        assertEquals(64, WorkManager.getInstance(app).configuration.contentUriTriggerWorkersLimit)
        assertTrue(EmojiCompat.isConfigured())
        // The start's session check configures the SDK again in the background (the identity
        // manager's own login host), for the same client.
        assertEquals("YOUR_CLIENT_ID", PipOidcClient.build().configuration.clientId)
        assertTrue(AppWatcher.isInstalled)
        assertFalse(LeakCanary.config.dumpHeap)
        val icon = ComponentName(app, "leakcanary.internal.activity.LeakLauncherActivity")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(icon))
        assertTrue(Timber.forest().any { it.javaClass.name == "app.http.CrashlyticsLogTree" })
        Timber.w(IllegalStateException("test"), "A warning")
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
        val next = startupHandsOn(Intent(Intent.ACTION_APPLICATION_PREFERENCES), subscriber = true)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("comics://myprofile/settings", next?.dataString)
    }

    /**
     * An app link (https://link.comics.example/...) is tracked and handed on to a subscriber's
     * MainActivity as the app's own link (LibraryDeepLinkTest follows such a link through
     * MainActivity's graph).
     */
    @Test
    @Config(shadows = [ShadowFirebaseAnalytics::class])
    fun anAppLinkIsHandedOnToMainActivity() {
        ShadowFirebaseAnalytics.logged.clear()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.comics.example/advent-calendar/9"))
        val next = startupHandsOn(link, subscriber = true)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("comics://advent-calendar/9", next.dataString)
        // The tracker logs off the main thread.
        waitFor { true.takeIf { ShadowFirebaseAnalytics.logged.any { it.first == "open_dynamic_link" } } }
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

    /**
     * A user signed in through the sign-in SDK (its tokens in the SDK's storage, none in the app's
     * own token store, from an earlier run) who has consented passes the start: the start is
     * counted, and the settings action opens MainActivity.
     */
    @Test
    fun aUserSignedInThroughTheSdkIsHandedOnToMainActivity() {
        val stub = SignInStub()
        try {
            val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
            signInOnDevice(app, stub, "kwik@duck.example")
            startAppProcess()
            val startups = (app.generatedComponent() as AppComponent2).legalRepository.get()
            waitFor { true.takeIf { runBlocking { startups.getStartupCount() } == 1 } }
            runBlocking { (app.generatedComponent() as AppComponent2).privacyStore.get().acceptAll() }
            val controller = Robolectric.buildActivity(StartupActivity::class.java, Intent(Intent.ACTION_APPLICATION_PREFERENCES)).setup()
            assertEquals(MainActivity::class.java.name, nextStarted(controller.get()).component?.className)
            controller.pause().stop().destroy()
            ShadowLooper.idleMainLooper()
        } finally {
            stub.stop()
            System.clearProperty("pipoidc.baseUrl")
        }
    }

    /**
     * Starts the app's providers and then StartupActivity with [intent], for a [subscriber] past
     * the consent screen when asked; returns what its route starts next.
     */
    private fun startupHandsOn(intent: Intent, subscriber: Boolean = false): Intent {
        startAppProcess()
        if (subscriber) runBlocking {
            val preferences = (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).preferencesStorage.get()
            preferences.put(ConsentStore.hasShownConsentScreen, true)
            preferences.put(TokenStore.tierTypeKey, "true")
        }
        val controller = Robolectric.buildActivity(StartupActivity::class.java, intent).setup()
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
        // The route runs on the IO dispatcher: wait for it to start the next screen.
        return nextStarted(controller.get()).also { controller.pause().stop().destroy(); ShadowLooper.idleMainLooper() }
    }
}
