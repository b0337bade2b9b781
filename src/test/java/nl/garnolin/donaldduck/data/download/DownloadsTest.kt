/*
 * The test starts the app process against the stub library backend, turns Wi-Fi on and adds a
 * two-page comic to the stub. It then drives the delegate twice: with NotDownloadedState to add
 * the comic, and with DownloadedState to remove it. Between the two calls it waits for the
 * delegate's message and for every tagged download work to finish, then checks the cached images
 * and the rows read back through DownloadNotifications.
 */
package nl.garnolin.donaldduck.data.download

import nl.garnolin.donaldduck.run.pageJson
import android.content.Context
import android.net.wifi.WifiManager
import androidx.work.WorkManager
import app.buttons.DownloadedState
import app.buttons.NotDownloadedState
import app.di.AppComponent2
import app.download.DownloadMetadata
import app.download.downloadDelegate
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notifications.DownloadNotifications
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.library.LibraryBackendStub
import ui.text.StringResource
import workqueue.forgetWorkManager
import nl.garnolin.donaldduck.presentation.R
import java.io.File

/**
 * Adding and removing a comic through the component's download delegate (DownloadsViewModel), as
 * the details screens ask it: on Wi-Fi the add-offline use case takes the comic from the backend,
 * stores it with its pages and queues them for DownloadWorker, which fetches the page archives;
 * removing it drops the stored comic and its pages' folders.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val server = LibraryBackendStub()

    /**
     * JUnit runs this even after a failed assertion, so the stub server is always stopped and
     * WorkManager forgotten.
     */
    @After fun stop() {
        server.stop()
        forgetWorkManager()
    }

    @Test fun aComicIsAddedFetchedAndRemoved() {
        // The backend URL is passed without its trailing slash; the returned application is cast
        // to reach its generated component.
        val app = startAppProcess(server.baseUrl.removeSuffix("/")) as DonaldDuckApp
        val component = app.generatedComponent() as AppComponent2
        // The add path is only taken on Wi-Fi, so Robolectric's Wi-Fi is switched on before the
        // delegate is used.
        @Suppress("DEPRECATION") (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(true)
        val workManager: WorkManager = appWorkManager(app)
        // The comic must exist in the stub before the delegate asks for it; p1 names an extra
        // image, p1_1.jpg, and p2's image is later checked as p2.jpg.
        server.addComic("""{"id":"c1","thumbnailUrl":"t.jpg","totalMediaSize":3,"title":"De schat","subtitle":"","description":"",
            "interactive":false,"pages":[${server.pageJson("p1", "p1_1.jpg")},${server.pageJson("p2")}]}""")
        val downloads = component.downloadDelegate()
        // Only used to read back what the download stored, on the IO dispatcher.
        val stored = DownloadNotifications(component.contentDao(), kotlinx.coroutines.Dispatchers.IO)

        // NotDownloadedState makes the delegate add the comic rather than remove it.
        downloads.handleDownloadState(DownloadMetadata("c1", "De schat", false, NotDownloadedState))
        assertEquals(StringResource(R.string.message_added_to_downloads), waitFor { downloads.messages.value })
        // An empty list is not accepted, so the wait can't pass before the work has been enqueued.
        waitFor { workManager.getWorkInfosByTag("DOWNLOAD_WORK_TAG").get().takeIf { it.isNotEmpty() && it.all { info -> info.state.isFinished } } }
        // The image's content is its own name, as the stub's archive holds it.
        assertEquals("p1_1.jpg", File(app.cacheDir, "p1/p1_1.jpg").readText())
        val comic = runBlocking { stored.observeComic("c1").first() }!!
        assertEquals(listOf("p1", "p2"), comic.pages.map { it.page.id })
        assertEquals(File(app.cacheDir, "p2/p2.jpg").path, comic.pages[1].page.imageFilePath)

        // DownloadedState(100) sends the call down the remove path.
        downloads.startDownload(DownloadMetadata("c1", "De schat", false, DownloadedState(100)))
        // The earlier "added" message may still be the current value, so the wait accepts only the
        // removal's resource id.
        assertEquals(StringResource(R.string.message_removed_from_downloads), waitFor { downloads.messages.value?.takeIf { it.resId == R.string.message_removed_from_downloads } })
        // Once the comic is removed, the stored comic's flow gives null.
        assertNull(runBlocking { stored.observeComic("c1").first() })
        assertFalse(File(app.cacheDir, "p1").exists())
        downloads.close()
    }
}
