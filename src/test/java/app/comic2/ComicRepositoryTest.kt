package app.comic2

import app.di.AppComponent2
import app.privovan.result.Failure
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.privovan.result.Success
import comic.ComicProgress
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.library.LibraryBackendStub

/**
 * The app's comic repository (component case 89, as ComicPrefetcher gets it) on the app's
 * environment: a comic's reading progress as a whole percentage; a comic the backend does not know
 * is a client error. (Its pages of a tag's comics run through ComicOverviewTest.)
 */
@RunWith(RobolectricTestRunner::class)
class ComicRepositoryTest {
    private val server = LibraryBackendStub()

    @After fun stop() = server.stop()

    private fun comic(id: String, tag: String) =
        """{"id":"$id","title":"Comic $id","imageUrl":"https://img.example/$id.jpg","tags":["$tag"],"thumbnailUrl":"t","pages":[],"totalMediaSize":0,"subtitle":"","description":"","interactive":false}"""

    @Test fun progressIsAWholePercentageAndAnUnknownComicAClientError() = runBlocking {
        val app = startAppProcess(server.baseUrl.removeSuffix("/")) as DonaldDuckApp
        server.addComic(comic("c3", "7"))
        server.setProgress("c3", 0.505f, "p2")
        val repository = (app.generatedComponent() as AppComponent2).comicRepository.get()

        assertEquals(Success(ComicProgress(51, "p2")), repository.loadComic("c3"))
        assertEquals(Failure(HttpErrorType(HttpErrorKind.CLIENT)), repository.loadComic("c9"))
    }
}
