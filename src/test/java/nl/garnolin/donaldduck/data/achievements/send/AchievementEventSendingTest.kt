package nl.garnolin.donaldduck.data.achievements.send

import analytics2.ShadowFirebaseAnalytics
import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import android.app.Activity
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.work.WorkInfo
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.achievements.Event
import nl.garnolin.donaldduck.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.profile.AchievementsBackendStub
import workqueue.forgetWorkManager

/**
 * An achievement event that the app tracks for a signed-in user's selected profile is queued and
 * sent by SendEventsWorker, as WorkManager runs it through the app's worker factory: the backend
 * gets the event, and the achievements it answers with are saved (with their children), tracked as
 * actions, and announced in one toast when an activity next resumes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class AchievementEventSendingTest {
    @get:Rule val folder = TemporaryFolder()
    private val backend = AchievementsBackendStub()

    @After fun stop() {
        backend.stop()
        forgetWorkManager()
    }

    @Test fun aTrackedEventReachesTheBackendAndItsAnswerIsAnnounced() = runBlocking {
        val symbol = folder.newFile("gold_hat.png")
        symbol.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val rest = """"rules":{"ruleCount":1,"ruleType":"read"},"configuration":{"hidden":false,"showProgressBar":true,"showRanks":false,"quiet":false}"""
        backend.achievementsJson = """{"achievements":[
            {"id":1,"type":"BOARD","title":"Gold Hat","images":[{"url":"${symbol.toURI()}","tags":["symbol"]}],$rest,"children":[{"id":2,"title":"Silver Hat","images":[]}]},
            {"id":2,"parentId":1,"type":"SINGLE","title":"Silver Hat","images":[],$rest}]}"""
        val app = startAppProcess(backend.baseUrl.removeSuffix("/"), token = "token-1") as DonaldDuckApp
        val component = app.generatedComponent() as AppComponent2
        val workManager = appWorkManager(app)
        selectProfile()
        ShadowFirebaseAnalytics.logged.clear()
        val repository = component.achievementsRepository.get()

        repository.trackEvent(Event.BackgroundChanged("zee"))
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

        // The answer's achievements are stored for the profile, the child under its parent.
        assertEquals(1, repository.findLocalAchievement(2)!!.parentId)
        // Each achievement handed in is tracked as an action named after it.
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "gold_hat_achieved" } }
        // The next activity that resumes announces them in one toast, with the first's symbol.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        waitFor { ShadowToast.getLatestToast() }
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Gold Hat unlocked", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString())
        assertTrue(repository.collectedAchievements.isEmpty())
        activity.pause().stop().destroy()
        Unit
    }
}
