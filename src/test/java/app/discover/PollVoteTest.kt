package app.discover

import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.homepage.AnswerPoll
import app.homepage.Poll
import app.poll.PollAnswers
import app.privovan.result.Failure
import app.privovan.result.Success
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.home.HomeBackendServer

/** A poll vote goes through the component's homepage repository to the backend, which stores it. */
@RunWith(RobolectricTestRunner::class)
class PollVoteTest {
    private val server = HomeBackendServer()

    private val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()

    /** The app starts as StartTest starts it; App Startup and WorkManager are forgotten around it, as a new process has neither. */
    @Before fun start() {
        forgetStartup()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    @After fun stop() {
        server.close()
        forgetStartup()
    }

    private fun forgetStartup() {
        workqueue.forgetWorkManager()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test fun aVoteIsStoredAndAnUnknownChoiceFails() = runBlocking {
        val component = app.generatedComponent() as AppComponent2
        component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/"))
        server.putPoll("poll-1", 1, 2)
        val repository = component.homepageRepository()

        assertEquals(listOf(Success(Unit)), repository.vote("poll-1", 2).toList())
        assertTrue(repository.vote("poll-1", 3).toList().single() is Failure)
        var answered = 0
        val poll = Poll("poll-1", null, null, emptyList(), "Peiling", null, null, "Wie?", PollAnswers(ArrayList<Any>()))
        repository.answerPoll(AnswerPoll(poll, 1)) { answered++ }
        assertEquals(1, answered)
        assertEquals(listOf(2L, 1L), server.votes["poll-1"]?.toList())
    }
}
