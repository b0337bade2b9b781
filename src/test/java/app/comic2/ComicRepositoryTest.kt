package app.comic2

import app.di.AppComponent2
import app.privovan.result.Failure
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.privovan.result.Success
import comic.ComicDataResponseMapper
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
 * The comics come from the backend through the app's comic repository (component case 89, as
 * ComicPrefetcher gets it) on the app's environment: a page of the comics with a tag (all of them, or the unread ones), mapped to not-yet-read items, and a comic's
 * reading progress as a whole percentage; a comic the backend does not know is a client error.
 */
@RunWith(RobolectricTestRunner::class)
class ComicRepositoryTest {
    private val server = LibraryBackendStub()

    @After fun stop() = server.stop()

    private fun comic(id: String, tag: String) =
        """{"id":"$id","title":"Comic $id","imageUrl":"https://img.example/$id.jpg","tags":["$tag"],"thumbnailUrl":"t","pages":[],"totalMediaSize":0,"subtitle":"","description":"","interactive":false}"""

    @Test fun pagesOfComicsAndTheirProgressComeFromTheBackend() = runBlocking {
        val app = startAppProcess(server.baseUrl.removeSuffix("/")) as DonaldDuckApp
        listOf(comic("c1", "7"), comic("c2", "8"), comic("c3", "7")).forEach(server::addComic)
        server.setProgress("c3", 0.505f, "p2")
        val repository = (app.generatedComponent() as AppComponent2).comicRepository.get()

        val all = (repository.getComicPage("7", 0, 30, "NEWEST", false) as Success<*>).data as ComicDataResponseMapper
        assertEquals(listOf("c1" to false, "c3" to false), all.items.map { it.id to it.isRead })
        val unread = (repository.getComicPage("7", 0, 30, "NEWEST", true) as Success<*>).data as ComicDataResponseMapper
        assertEquals(listOf("c1"), unread.items.map { it.id })
        assertEquals(Success(ComicProgress(51, "p2")), repository.loadComic("c3"))
        assertEquals(Failure(HttpErrorType(HttpErrorKind.CLIENT)), repository.loadComic("c9"))
        assertEquals(listOf("GET /api/v3/comics?tags=7&index=0&size=30&order=NEWEST"), server.requests.take(1))
    }
}
