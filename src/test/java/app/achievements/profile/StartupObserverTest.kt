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
import org.junit.After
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
     * backend's and queues the app-open achievement event of the signed-in user's profile; the
     * start, with a session, is counted.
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
        val startups = component.startupStorageProvider().get() as PreferencesStartupStorage
        waitFor { runBlocking { startups.getStartupCount() }.takeIf { it == 1 } }
        controller.pause().stop().destroy()
    }
}
