package app.achievements.profile

import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.data.achievements.send.EventRequest
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import android.content.Intent
import app.config.remote.RemoteConfigFlag
import app.notifications.NotificationPermissionChecker
import app.startup.NotificationPrompt
import app.startup.RatingPrompt
import birthday.BirthdayDependencies
import nl.garnolin.donaldduck.domain.config.RemoteConfigFlagKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.profile.ProfileBackendStub

@RunWith(RobolectricTestRunner::class)
class StartupObserverTest {
    private val server = ProfileBackendStub()

    @After fun stop() {
        server.stop()
        forgetAppProcess()
    }

    /**
     * When the app comes to the foreground (its first activity starts), the observer that
     * StartupInitializer adds to the process lifecycle syncs the stored profiles with the
     * backend's and queues the app-open achievement event of the signed-in user's profile.
     */
    @Test fun theAppInTheForegroundSyncsTheProfilesAndSendsTheAppOpenEvent() {
        server.addProfile("p1", "Kwak")
        // An earlier run kept the environment (this machine's backend) and the session.
        val app = startAppProcess(server.baseUrl.removeSuffix("/"), token = "token-1") as DonaldDuckApp
        val component = app.generatedComponent() as AppComponent2
        appWorkManager(app)
        selectProfile(Profile("p1", "Kwik"))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

        waitFor { runBlocking { component.profileRepository.get().getSelectedProfile() }?.takeIf { it.name == "Kwak" } }
        val queue = component.achievementsRepository.get().queue.get().workQueue.pendingQueue
        waitFor { queue.firstOrNull { (it as EventRequest).eventName == "APP_STARTED" } }
        controller.pause().stop().destroy()
    }

    /**
     * Each start with a session is counted; from the third on, MainActivity opens the content survey that the
     * remote config names, once: the next start offers it no more (PreferencesStartupStorage keeps
     * the count and the surveys shown).
     */
    @Test fun theThirdStartOpensTheContentSurveyOnce() {
        server.addProfile("p1", "Kwik")
        lateinit var component: AppComponent2
        for (start in 1..3) {
            component = (startAppProcess(server.baseUrl.removeSuffix("/"), token = "token-1") as DonaldDuckApp).generatedComponent() as AppComponent2
            val startups = component.startupStorageProvider().get() as PreferencesStartupStorage
            waitFor { runBlocking { startups.getStartupCount() }.takeIf { it == start } }
        }
        selectProfile(Profile("p1", "Kwik"))
        component.remoteConfigStore.get().flagEntries.add(RemoteConfigFlag(RemoteConfigFlagKey.ContentSurveyUrl, "https://survey.example/1"))

        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val survey = waitFor { shadowOf(first.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://survey.example/1", survey.dataString)
        first.pause().stop().destroy()

        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The survey's turn is over: the start's last prompt, the notification permission, comes instead.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", waitFor { shadowOf(second.get()).nextStartedActivity }.action)
        second.pause().stop().destroy()
    }

    /**
     * The fifth start asks for a rating; the tenth, the count's next multiple of five, asks no more
     * (the notification permission's prompt comes instead), though its process makes its startup
     * storage anew.
     */
    @Test fun theRatingPromptOfTheFifthStartDoesNotComeBackOnTheTenth() {
        server.addProfile("p1", "Kwik")
        for (start in 1..10) {
            val app = startAppProcess(server.baseUrl.removeSuffix("/"), token = "token-1") as DonaldDuckApp
            val component = app.generatedComponent() as AppComponent2
            val startups = component.startupStorageProvider().get() as PreferencesStartupStorage
            waitFor { runBlocking { startups.getStartupCount() }.takeIf { it == start } }
            if (start % 5 != 0) continue
            // What the start shows, resolved as MainActivity's view model resolves it, with the
            // startup storage that a new process makes (the test's app keeps its component).
            val shown = runBlocking {
                DefaultStartupRepository(
                    PreferencesStartupStorage(component.preferencesStorage.get()),
                    component.authenticationRepository.get(),
                    component.adManager.get() as BirthdayDependencies,
                    component.contentClient.get(),
                    component.remoteConfigAccessor.get(),
                    NotificationPermissionChecker(app, component.preferencesStorage.get()),
                    component.videoOwnerState(),
                ).resolveStartupState(null, null)
            }
            assertEquals(if (start == 5) RatingPrompt else NotificationPrompt, shown)
        }
    }
}
