package nl.garnolin.donaldduck.presentation.reader

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.comic.model.ComicInfo
import app.di.AppComponent2
import app.di.DataModule
import app.di.FeatureComponent
import app.environment.BfmEnvironmentStore
import app.privovan.result.HttpErrorType
import app.reader3.ReaderViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.run.createAppProviders
import nl.garnolin.donaldduck.run.forgetAppStartup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.library.LibraryBackendStub

/**
 * ReaderActivity's view model, built by the view-model component with the activity's arguments,
 * loads the comic its reader mode names from the backend: the comic with its pages (each where the
 * downloader unpacks it, in the cache folder), opened at the mode's start page; a comic the backend
 * does not know becomes the error that the activity shows.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderViewModelTest {
    private val server = LibraryBackendStub()

    @Before fun start() {
        workqueue.forgetWorkManager()
        forgetAppStartup()
        createAppProviders()
    }

    @After fun stop() {
        server.stop()
        workqueue.forgetWorkManager()
        forgetAppStartup()
    }

    private fun <T> shown(read: () -> T?): T {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); read()?.let { return it }; Thread.sleep(20) }
        error("not shown")
    }

    private fun readerFor(app: AppComponent2, mode: ReaderMode) =
        DataModule(app, FeatureComponent(app), SavedStateHandle(mapOf("readerMode" to mode, "hasRecommendation" to false)))
            .hiltViewModelMap[ReaderViewModel::class.java]!!.get() as ReaderViewModel

    @Test fun theComicOfTheModeIsLoaded() {
        val page = { id: String -> """{"id":"$id","imageFileName":"$id.jpg","mediaPackage":{"id":"m-$id","url":"${server.baseUrl}files/m-$id"},"panels":[],"endNode":false}""" }
        server.addComic("""{"id":"c1","thumbnailUrl":"https://img.example/c1.jpg","pages":[${page("p1")},${page("p2")}],"totalMediaSize":2,"title":"De schat","subtitle":"Deel 1","description":"Over de schat","interactive":false}""")
        val context = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val app = context.generatedComponent() as AppComponent2
        runBlocking { app.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/")) }

        val reader = readerFor(app, ReaderMode.Comic("c1", "p2"))
        val comic = shown { reader.readerState.readerInfo } as ComicInfo
        assertEquals(listOf("p1", "p2"), comic.pages.map { it.id })
        assertEquals(File(context.cacheDir, "p2/p2.jpg").path, comic.pages[1].imageFilePath)
        assertEquals(false, comic.pages[1].isAvailable)
        assertEquals("p2", reader.readerState.lastPageId)
        assertEquals("GET /api/v1/comic/c1", server.requests.single())

        val missing = readerFor(app, ReaderMode.Comic("c9"))
        assertTrue(shown { missing.messages.value } is HttpErrorType)
    }
}
