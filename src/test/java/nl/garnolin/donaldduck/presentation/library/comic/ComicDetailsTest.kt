package nl.garnolin.donaldduck.presentation.library.comic

import nl.garnolin.donaldduck.run.pageJson
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.content.DialogInterface
import app.buttons.DownloadedState
import org.robolectric.shadows.ShadowToast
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
import nl.garnolin.donaldduck.run.appWorkManager
import workqueue.forgetWorkManager

/**
 * The comic details in MainActivity's graph: the comic its argument names, from stubs/server/library;
 * its read button opens the reader; its download button adds it to the downloads and, once it is
 * stored, removes it when confirmed; its favourite button puts it into the backend's favourites.
 */
@RunWith(RobolectricTestRunner::class)
class ComicDetailsTest {
    private val server = LibraryBackendStub()

    @After fun stop() {
        server.stop()
        forgetWorkManager()
    }

    /** MainActivity at the comic details of c1 (with [pages]), once the comic is shown; downloads run in the test. */
    private fun openDetails(progress: Float = 0f, token: String? = null, pages: String = ""): Pair<MainActivity, ComicDetailsFragment> {
        startAppProcess(server.baseUrl.removeSuffix("/"), token)
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        appWorkManager(app)
        server.setProgress("c1", progress, null)
        server.addComic("""{"id":"c1","thumbnailUrl":"https://img.example/c1.jpg","pages":[$pages],"totalMediaSize":2,"title":"De schat","subtitle":"Deel 1","description":"Over de schat","interactive":false}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.comic_details, bundleOf("comicId" to "c1"))
        return main to waitFor { (host.childFragmentManager.primaryNavigationFragment as? ComicDetailsFragment)?.takeIf { "De schat" in shownTexts(it.view) } }
    }

    /** The comic from the backend; its read button opens the reader activity (the graph's reader destination) on it. */
    @Test fun theReadButtonOpensTheReader() {
        val (main, screen) = openDetails()
        assertEquals(true, shownTexts(screen.view).keys.containsAll(listOf("De schat", "Deel 1", "Over de schat")))
        shownTexts(screen.view).getValue("Lees de strip").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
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

    /**
     * On Wi-Fi the download button stores the comic (the download delegate); once its three pages are fetched, the open
     * details show it stored, and the button asks to remove it and, confirmed, removes it.
     */
    @Test fun theDownloadButtonAddsAndRemovesTheComic() {
        val (main, screen) = openDetails(pages = listOf("p1", "p2", "p3").joinToString(",") { server.pageJson(it) })
        @Suppress("DEPRECATION") (main.application.getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(true)
        shownTexts(screen.view).getValue("Download").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        val stored = DownloadNotifications(((main.application as DonaldDuckApp).generatedComponent() as AppComponent2).contentDao(), Dispatchers.IO)
        assertEquals("De schat", waitFor { runBlocking { stored.observeComic("c1").first() } }.comic.title)
        waitFor { screen.viewModel.viewState.value.downloadInfo as? DownloadedState }
        shownTexts(screen.view).getValue("Download").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Removed from downloads", waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.message)?.text?.toString()?.takeIf { it.startsWith("Removed") } })
        assertEquals(null, runBlocking { stored.observeComic("c1").first() })
    }

    /** Signed in, the favourite button puts the comic into the favourites at the backend and shows it; tapped again, it leaves. */
    @Test fun aComicIsMadeAFavourite() {
        server.describe("c1", "De schat", "https://img.example/c1.jpg", 0)
        val (_, screen) = openDetails(token = "token-1")
        val favourite = { selected: Boolean -> waitFor { shownTexts(screen.view)["Favourite"]?.parent
            ?.takeIf { SemanticsProperties.Disabled !in it.config && it.config.getOrNull(SemanticsProperties.Selected) == selected } } }
        favourite(false).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { server.collection("comics").takeIf { it == listOf("c1") } }
        favourite(true).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { server.collection("comics").takeIf { it.isEmpty() } }
        favourite(false)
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
