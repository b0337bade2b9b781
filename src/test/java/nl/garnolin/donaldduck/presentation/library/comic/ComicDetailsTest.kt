package nl.garnolin.donaldduck.presentation.library.comic

import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.reader3.ReaderActivityArgs
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.library.comic.details.ComicDetailsFragment
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import android.content.Context
import android.net.wifi.WifiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import notifications.DownloadNotifications
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.room.util.performSuspending
import app.db.ComicInfoEntity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import stubs.library.LibraryBackendStub

/**
 * The comic details in MainActivity's graph: the comic its argument names, from stubs/server/library;
 * its read button opens the reader; its download button adds it to the downloads.
 */
@RunWith(RobolectricTestRunner::class)
class ComicDetailsTest {
    private val server = LibraryBackendStub()

    @After fun stop() = server.stop()

    /** MainActivity at the comic details of c1, once the comic is shown. */
    private fun openDetails(progress: Float = 0f): Pair<MainActivity, ComicDetailsFragment> {
        startAppProcess(server.baseUrl.removeSuffix("/"))
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        server.setProgress("c1", progress, null)
        server.addComic("""{"id":"c1","thumbnailUrl":"https://img.example/c1.jpg","pages":[],"totalMediaSize":2,"title":"De schat","subtitle":"Deel 1","description":"Over de schat","interactive":false}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.comic_details, bundleOf("comicId" to "c1"))
        return main to waitFor { (host.childFragmentManager.primaryNavigationFragment as? ComicDetailsFragment)?.takeIf { "De schat" in shownTexts(it.view) } }
    }

    /** The comic from the backend; its read button opens the reader activity (the graph's reader destination) on it. */
    @Test fun theReadButtonOpensTheReader() {
        val (main, screen) = openDetails()
        assertEquals(true, shownTexts(screen.view).keys.containsAll(listOf("De schat", "Deel 1", "Over de schat")))
        shownTexts(screen.view).getValue("Read the comic").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        val started = nextStarted(main)
        assertEquals("nl.garnolin.donaldduck.presentation.reader.ReaderActivity", started.component!!.className)
        assertEquals(ReaderMode.Comic("c1", null), ReaderActivityArgs.fromBundle(started.extras!!).readerMode)
        // The details' view made again (another screen, then back) opens no reader.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.edition_year_overview)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        host.navController.popBackStack()
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? ComicDetailsFragment)?.takeIf { "De schat" in shownTexts(it.view) } }
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    /** A comic read in part at the backend: its read button says so. */
    @Test fun aComicReadInPartIsReadOn() {
        val (_, screen) = openDetails(progress = 0.45f)
        waitFor { shownTexts(screen.view)["Continue reading"] }
        assertEquals("GET /api/v2/comic/c1/progress", server.requests.first { it.endsWith("/progress") })
    }

    /** On Wi-Fi the download button stores the comic (the download delegate). */
    @Test fun theDownloadButtonAddsTheComic() {
        val (main, screen) = openDetails()
        @Suppress("DEPRECATION") (main.application.getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(true)
        shownTexts(screen.view).getValue("Download").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        val component = (main.application as DonaldDuckApp).generatedComponent() as AppComponent2
        assertEquals("De schat", waitFor { runBlocking { DownloadNotifications(component.contentDao(), Dispatchers.IO).observeComic("c1").first() } }.comic.title)
    }

    /** At the offline limit (50 comics stored) the download button tells so. */
    @Test fun atTheLimitTheDownloadIsRefused() {
        val (main, screen) = openDetails()
        @Suppress("DEPRECATION") (main.application.getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(true)
        val dao = ((main.application as DonaldDuckApp).generatedComponent() as AppComponent2).contentDao()
        runBlocking(Dispatchers.IO) {
            performSuspending(dao.database, false, true) { connection ->
                repeat(50) { dao.comicInsertAdapter.insert(connection, ComicInfoEntity("s$it", "t.png", 1, "Strip $it", "", "", null, true, 0, false)) }
            }
        }
        shownTexts(screen.view).getValue("Download").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("You have 50 of 50 comics offline", waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() })
    }
}
