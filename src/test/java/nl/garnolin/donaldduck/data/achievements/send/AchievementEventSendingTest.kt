package nl.garnolin.donaldduck.data.achievements.send

import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.startAppProcess
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import app.auth3.TokenStore
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.achievements.Event
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profiles.ProfileRepositoryImpl
import stubs.profile.AchievementsBackendStub
import workqueue.forgetWorkManager

/**
 * An achievement event that the app tracks for a signed-in user's selected profile is queued and
 * sent by SendEventsWorker, as WorkManager runs it through the app's worker factory: the backend
 * gets the event.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementEventSendingTest {
    private val backend = AchievementsBackendStub()

    @After fun stop() {
        backend.stop()
        forgetWorkManager()
    }

    @Test fun aTrackedEventReachesTheBackend() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        startAppProcess(backend.baseUrl.removeSuffix("/"))
        val component = app.generatedComponent() as AppComponent2
        val workManager = appWorkManager(app)
        val preferences = component.preferencesStorage.get()
        preferences.put(TokenStore.accessTokenKey, "token-1")
        (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik")))
        component.profileRepository.get().setSelectedProfileId("p1")

        component.achievementsRepository.get().trackEvent(Event.BackgroundChanged("zee"))
        // The work waits for a connected network: the host reports one to the callbacks that
        // WorkManager registered, as the system does.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { capabilities ->
            for (capability in listOf(
                NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED,
            )) shadowOf(capabilities).addCapability(capability)
        }
        val infos = waitFor {
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, internet) }
            workManager.getWorkInfosByTag("SEND_POINT_TAG").get().takeIf { it.isNotEmpty() && it.all { info -> info.state.isFinished } }
        }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), infos.map { it.state })
        assertEquals(1, backend.postedEvents.size)
        assertTrue(backend.postedEvents.single(), backend.postedEvents.single().contains("BACKGROUND_CHANGED"))
        assertTrue(backend.postedEvents.single(), backend.postedEvents.single().contains("zee"))
    }
}
