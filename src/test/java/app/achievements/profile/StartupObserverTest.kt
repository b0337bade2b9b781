package app.achievements.profile

import androidx.test.core.app.ApplicationProvider
import app.auth3.TokenStore
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.data.achievements.send.EventRequest
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.createAppProviders
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.profile.ProfileBackendStub

@RunWith(RobolectricTestRunner::class)
class StartupObserverTest {
    private val server = ProfileBackendStub()

    @Before fun forget() = forgetAppProcess()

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
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val component = app.generatedComponent() as AppComponent2
        val backend = server.baseUrl.removeSuffix("/")
        server.addProfile("p1", "Kwak")
        // An earlier run kept the environment (this machine's backend) and the session; the
        // process starts (startAppProcess, with what it keeps stored first).
        runBlocking {
            component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, backend)
            component.preferencesStorage.get().put(TokenStore.accessTokenKey, "token-1")
        }
        createAppProviders()
        appWorkManager(app)
        selectProfile(Profile("p1", "Kwik"))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

        waitFor { runBlocking { component.profileRepository.get().getSelectedProfile() }?.takeIf { it.name == "Kwak" } }
        val queue = component.achievementsRepository.get().queue.get().workQueue.pendingQueue
        waitFor { queue.firstOrNull { (it as EventRequest).eventName == "APP_STARTED" } }
        controller.pause().stop().destroy()
    }
}
