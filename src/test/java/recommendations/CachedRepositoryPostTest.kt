/*
 * Tests CachedRepository against a stub home backend. The app process starts pointed at the stub,
 * and the repository is built from the app component's expiring cache and a MultiTypeHandler. Two
 * flows are then collected to completion. A post the stub holds arrives as a mapped Success after
 * a first null emission; one it does not hold ends in a Failure. The stub's request log shows each
 * query map turned into the URL's query string.
 */
package recommendations

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.dispatch6.MultiTypeHandler
import app.privovan.result.Failure
import app.privovan.result.Success
import dispatchers.DispatchersModule
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.home.HomeBackendServer

/** A puzzle's post comes from the backend made into the puzzle by the caller's mapper; an unknown one fails. */
@RunWith(RobolectricTestRunner::class)
class CachedRepositoryPostTest {
    private val backend = HomeBackendServer()

    @After fun stop() {
        backend.close()
        forgetAppProcess()
    }

    @Test fun aPuzzlePostIsMappedByTheCaller() = runBlocking {
        // The app process is started with the stub's base URL before the component is read, so the
        // content API it provides talks to the stub.
        startAppProcess(backend.baseUrl)
        // The id z-1 is the one requested below, so this post is found; z-2 is never added.
        backend.addPost(mapOf("id" to "z-1", "title" to "Zoekplaat", "code" to "zp-1"))
        // As ServiceFactory joins it for the puzzle screens: the app's cache and its content API.
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        val repository = CachedRepository(component.expiringCache.get(), MultiTypeHandler(component.provideBirthday.get(), DispatchersModule.backgroundDispatcher()))

        // toList collects until the flow completes, and the mapper turns the post into a
        // title-code pair.
        val found = repository.recommendationsFlow("z-1", mapOf("generatePath" to "true")) { it.title to it.code }.toList()
        assertEquals(listOf(null, Success("Zoekplaat" to "zp-1")), found)
        val missing = repository.recommendationsFlow("z-2", emptyMap()) { it.title }.toList()
        // Index 1 skips the first emission, which in the z-1 case was null.
        assertTrue(missing[1] is Failure)
        // containsAll ignores order and any other requests. The empty map for z-2 gives a path
        // with no query string.
        assertTrue(backend.requests.containsAll(listOf("GET /api/v3/discover/post/z-1?generatePath=true", "GET /api/v3/discover/post/z-2")))
    }
}
