/*
 * The test starts the app signed in against a local push backend and stores a push token before
 * WorkManager runs the start's work. It then checks both sides: the categories stored in the app
 * and the registration the server recorded under the token. After clearing the server's records it
 * runs the worker once more, so any new registration would show.
 */
package nl.garnolin.donaldduck.data.push.subscribe

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import app.di.AppComponent2
import app.environment.BfmEnvironments
import app.push.PushTokenStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.platform.PushBackendServer
import workqueue.runToEnd

/**
 * The start's SubscribePushWorker (SubscribePushInitializer, App Startup), run by the app's
 * WorkManager, subscribes a signed-in device to the push categories at the environment's push
 * backend and succeeds; once they are stored, a later run asks nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribePushWorkerTest {
    /**
     * Records registrations keyed by push token, each with its categories and their subscription
     * state.
     */
    private val server = PushBackendServer()

    /**
     * The app process is forgotten before the server is closed.
     */
    @After fun stop() {
        forgetAppProcess()
        server.close()
    }

    @Test fun theStartsWorkSubscribesASignedInDevice() {
        // The token argument signs the device in; the worker only subscribes a signed-in device.
        val app = startAppProcess(backend = server.baseUrl, token = "access-1") as DonaldDuckApp
        val component = app.generatedComponent() as AppComponent2
        // The worker registers under this push token; the server's registration is later looked up
        // by "token-1".
        runBlocking { component.preferencesStorage.get().put(PushTokenStore.PUSH_TOKEN_PREFS_KEY, "token-1") }
        // The group is registered under the LOCAL environment's category group id, with one
        // category, news.
        server.addCategoryGroup(BfmEnvironments.LOCAL.pushEnvironment.categoryGroupId, "news" to "Nieuws")

        val workManager = appWorkManager(app)
        // singleOrNull expects exactly one work with the worker's tag, and the wait lasts until it
        // has finished.
        val started = waitFor { workManager.getWorkInfosByTag(SubscribePushWorker::class.java.name).get().singleOrNull()?.takeIf { it.state.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, started.state)
        assertEquals(listOf("news"), runBlocking { component.pushTokenStore.get().getSubscribedCategories() })
        // The registration map holds untyped JSON values, so the category list needs an unchecked
        // cast.
        @Suppress("UNCHECKED_CAST")
        assertTrue((server.registrations.getValue("token-1")["categories"] as List<Map<String, Any?>>).all { it["subscriptionState"] == "SUBSCRIBED" })

        // With categories stored, a later run asks nothing again.
        server.registrations.clear()
        // Registrations were cleared just before, so any request from this run would show in the
        // next check.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.runToEnd(OneTimeWorkRequestBuilder<SubscribePushWorker>().build()).state)
        assertTrue(server.registrations.isEmpty())
    }
}
