package nl.garnolin.donaldduck.presentation.library.edition

import nl.garnolin.donaldduck.run.zip
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.reader3.ReaderActivityArgs
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.edition.details.NorsaLorFragment
import nl.garnolin.donaldduck.presentation.library.edition.overview.EditionOverviewFragment
import nl.garnolin.donaldduck.run.composeRoot
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import android.content.Context
import android.net.wifi.WifiManager
import android.widget.TextView
import androidx.core.os.bundleOf
import nl.garnolin.donaldduck.run.appWorkManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import workqueue.forgetWorkManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.library.LibraryBackendStub

/**
 * The edition screens in MainActivity's graph: the year overview, which the app's editions link opens, shows the years that have editions
 * (from stubs/server/library); a click on a year opens the editions of that year, a click on an
 * edition its details, a comic of the edition the reader; the details' download button stores the
 * edition and DownloadWorker fetches its cover and pages (without Wi-Fi, once it is confirmed); a
 * stored edition's download button removes it, once confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class EditionScreensTest {
    private val server = LibraryBackendStub()

    @After fun stop() = server.stop()

    /** MainActivity started from the launcher (or by the app's [link]), with its navigation host. */
    private fun startMain(link: String? = null): Pair<MainActivity, NavHostFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, link?.let { android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(it)) }).setup().get()
        return main to main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    @Test fun aYearOpensItsEditions() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        for ((id, year) in listOf("e1" to "1952", "e2" to "1953", "e3" to "1952")) {
            server.addEdition("""{"id":"$id","year":"$year","title":"Editie $id","imageUrl":"https://img.example/$id.jpg",
                "thumbnailUrl":"https://img.example/t-$id.jpg","totalMediaSize":3,"subtitle":"Nummer $id","description":"Over $id",
                "cover":{"id":"c-$id","imageFileName":"c.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false},
                "comics":[{"id":"k-$id","thumbnailUrl":"https://img.example/k.jpg","totalMediaSize":1,"title":"De schat van $id","subtitle":"","description":"",
                "pages":[{"id":"p-$id","imageFileName":"p.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false}]}]}""")
        }
        // The app's link to the editions (DeepLinkParser: library/edition) opens the year overview.
        val (main, host) = startMain("comics://library/edition")
        val controller = host.navController
        val current = { host.childFragmentManager.primaryNavigationFragment }
        val await = { text: String -> waitFor { shownTexts(current()?.view).takeIf { text in it } } }

        val years = await("1952")
        assertTrue(years.keys.containsAll(listOf("1953", "1952")))
        years.getValue("1952").config[SemanticsActions.OnClick].action!!.invoke()

        val editions = await("Editie e1")
        assertEquals(R.id.editions_overview, controller.currentDestination!!.id)
        assertTrue(current() is EditionOverviewFragment)
        assertTrue(editions.keys.containsAll(listOf("Editie e1", "Editie e3")))
        // Its top bar (BehaviourContent): the screen's title above the year's header.
        assertTrue(editions.keys.containsAll(listOf("Year overview", "Editions 1952")))
        assertEquals("GET /api/v2/editions?year=1952", server.requests.last())

        // An edition (its cover and title, a cell of the grid) opens its details: the edition and its comics.
        editions.getValue("Editie e1").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        val details = await("De schat van e1")
        assertEquals(R.id.edition_details, controller.currentDestination!!.id)
        assertTrue(current() is NorsaLorFragment)
        assertTrue(details.keys.containsAll(listOf("Editie e1", "Nummer e1", "Over e1")))
        assertTrue("GET /api/v2/edition/e1" in server.requests)

        // A comic of the edition opens the reader on the edition, at that comic's first page.
        details.getValue("De schat van e1").config[SemanticsActions.OnClick].action!!.invoke()
        val reader = nextStarted(main)
        assertEquals("nl.garnolin.donaldduck.presentation.reader.ReaderActivity", reader.component!!.className)
        assertEquals(ReaderMode.Edition("e1", "p-e1", listOf("p-e1")), ReaderActivityArgs.fromBundle(reader.extras!!).readerMode)

        // The details' view made again (another screen, then back) opens no reader; back from the
        // details and from the editions, each screen before stays.
        controller.navigate(R.id.edition_year_overview)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        controller.popBackStack()
        await("De schat van e1")
        assertEquals(null, shadowOf(main).nextStartedActivity)
        for (destination in listOf(R.id.editions_overview, R.id.edition_year_overview)) {
            main.onBackPressedDispatcher.onBackPressed()
            await(if (destination == R.id.editions_overview) "Editions 1952" else "1953")
            assertEquals(destination, controller.currentDestination!!.id)
        }
    }

    /** The editions of a year that failed to load show the error view, whose button loads them again; back goes up. */
    @Test fun theEditionsOfAYearThatFailedLoadAgain() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
        // The app's HTTP client may ask a server error again: fail both.
        server.failNext("/api/v2/editions", 500, 500)
        server.addEdition("""{"id":"e1","year":"1952","title":"Editie e1","imageUrl":"https://img.example/e1.jpg","thumbnailUrl":"t.jpg",
            "totalMediaSize":1,"subtitle":"","description":"","comics":[],
            "cover":{"id":"c-e1","imageFileName":"c.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false}}""")
        val (main, host) = startMain()
        host.navController.navigate(R.id.editions_overview, bundleOf("editionsYear" to "1952"))
        val screen = { host.childFragmentManager.primaryNavigationFragment?.view }
        // The editions screen's error view, once its button has its action.
        val error = waitFor({ server.requests.toString() }) { screen()?.findViewById<nl.garnolin.donaldduck.components.error.ErrorView>(R.id.error_view)
            ?.takeIf { it.visibility == android.view.View.VISIBLE && it.binding.button.visibility == android.view.View.VISIBLE && it.binding.button.hasOnClickListeners() } }
        error.binding.button.performClick()
        // The grid takes the error view's place (shownTexts lays its root out as a frame would).
        waitFor({ "${server.requests} ${shownTexts(screen()).keys}" }) { shownTexts(screen())["Editie e1"] }

        main.onBackPressedDispatcher.onBackPressed()
        waitFor { host.navController.currentDestination!!.id.takeIf { it != R.id.editions_overview } }
    }

    /** The years that failed to load show the app's error view, whose button loads them again; back (the screen's) goes up. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test fun theYearsThatFailedLoadAgain() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
        server.failNext("/api/v1/editions/years", 500, 500)
        server.addEdition("""{"id":"e1","year":"1952","title":"Editie e1","imageUrl":"https://img.example/e1.jpg","thumbnailUrl":"t.jpg",
            "totalMediaSize":1,"subtitle":"","description":"","comics":[],
            "cover":{"id":"c-e1","imageFileName":"c.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false}}""")
        val (main, host) = startMain()
        host.navController.navigate(R.id.edition_year_overview)
        // The error view (the app's ErrorView, made in the screen: no layout id) takes the progress
        // indicator's place once the years fail: laid out as a frame would.
        val error = waitFor { composeRoot(main.window.decorView)!!.measureAndLayoutForTest(); errorViewIn(main.window.decorView)
            ?.takeIf { it.visibility == android.view.View.VISIBLE && it.binding.button.visibility == android.view.View.VISIBLE && it.binding.button.hasOnClickListeners() } }
        error.binding.button.performClick()
        waitFor({ server.requests.toString() }) { shownTexts(host.childFragmentManager.primaryNavigationFragment?.view)["1952"] }
        // The two that failed (the client asks a server error again) and the button's.
        assertEquals(3, server.requests.count { it == "GET /api/v1/editions/years" })

        main.onBackPressedDispatcher.onBackPressed()
        waitFor { host.navController.currentDestination!!.id.takeIf { it != R.id.edition_year_overview } }
    }

    private fun errorViewIn(view: android.view.View): nl.garnolin.donaldduck.components.error.ErrorView? = when (view) {
        is nl.garnolin.donaldduck.components.error.ErrorView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { errorViewIn(view.getChildAt(it)) }
        else -> null
    }

    /** An edition read to its end at the backend: its read button says so. */
    @Test fun anEditionReadToItsEndIsReadAgain() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
        server.setProgress("e1", 1f, "p-k1")
        server.addEdition("""{"id":"e1","year":"1952","title":"Editie e1","thumbnailUrl":"t.jpg","totalMediaSize":2,"subtitle":"","description":"",
            "cover":{"id":"c-e1","imageFileName":"c.png","mediaPackage":{"id":"mc","url":"https://img.example/mc.zip"},"panels":[],"endNode":false},"comics":[]}""")
        val (main, host) = startMain()
        host.navController.navigate(R.id.edition_details, bundleOf("editionId" to "e1"))
        waitFor { shownTexts(host.childFragmentManager.primaryNavigationFragment?.view)["Read the edition again"] }
        assertTrue("GET /api/v2/edition/e1/progress" in server.requests)
    }

    /** Signed in, the details' favourite button puts the edition into the favourites at the backend; tapped again, it leaves. */
    @Test fun anEditionIsMadeAFavourite() {
        startAppProcess(server.baseUrl.removeSuffix("/"), token = "token-1")
        server.describe("e1", "Editie e1", "t.jpg", 1)
        server.addEdition("""{"id":"e1","year":"1952","title":"Editie e1","thumbnailUrl":"t.jpg","totalMediaSize":1,"subtitle":"","description":"","comics":[],
            "cover":{"id":"c-e1","imageFileName":"c.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false}}""")
        val (_, host) = startMain()
        host.navController.navigate(R.id.edition_details, bundleOf("editionId" to "e1"))
        val favourite = { selected: Boolean -> waitFor { shownTexts(host.childFragmentManager.primaryNavigationFragment?.view)["Favourite"]?.parent
            ?.takeIf { SemanticsProperties.Disabled !in it.config && it.config.getOrNull(SemanticsProperties.Selected) == selected } } }
        favourite(false).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { server.collection("editions").takeIf { it == listOf("e1") } }
        favourite(true).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { server.collection("editions").takeIf { it.isEmpty() } }
        favourite(false)
    }

    /** Signed in, a comic row's favourite button puts the comic into the favourites at the backend; tapped again, it leaves. */
    @Test fun aComicOfAnEditionIsMadeAFavourite() {
        startAppProcess(server.baseUrl.removeSuffix("/"), token = "token-1")
        server.describe("k1", "De schat", "k.jpg", 1)
        server.addEdition("""{"id":"e1","year":"1952","title":"Editie e1","thumbnailUrl":"t.jpg","totalMediaSize":1,"subtitle":"","description":"",
            "cover":{"id":"c-e1","imageFileName":"c.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false},
            "comics":[{"id":"k1","thumbnailUrl":"k.jpg","totalMediaSize":1,"title":"De schat","subtitle":"","description":"",
            "pages":[{"id":"p-k1","imageFileName":"p.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false}]}]}""")
        val (main, host) = startMain()
        host.navController.navigate(R.id.edition_details, bundleOf("editionId" to "e1"))
        // The favourite buttons shown, the edition's first, then the comic row's.
        val favourite = { selected: Boolean -> waitFor { nodes(main).filter { "Favourite" in texts(it) }.getOrNull(1)
            ?.takeIf { SemanticsProperties.Disabled !in it.config && it.config.getOrNull(SemanticsProperties.Selected) == selected } } }
        favourite(false).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { server.collection("comics").takeIf { it == listOf("k1") } }
        favourite(true).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { server.collection("comics").takeIf { it.isEmpty() } }
        favourite(false)
        assertTrue(server.collection("editions").isEmpty())
    }

    @Test fun anEditionIsDownloaded() {
        val app = startAppProcess(server.baseUrl.removeSuffix("/")) as DonaldDuckApp
        @Suppress("DEPRECATION") (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(true)
        val workManager = appWorkManager(app)
        val cover = server.addFile("mc.zip", zip("c.png"))
        val pages = server.addFile("mp.zip", zip("p.png"))
        server.addEdition("""{"id":"e1","year":"1952","title":"Editie e1","thumbnailUrl":"t.jpg","totalMediaSize":2,"subtitle":"","description":"",
            "cover":{"id":"c-e1","imageFileName":"c.png","mediaPackage":{"id":"mc","url":"$cover"},"panels":[],"endNode":false},
            "comics":[{"id":"k1","thumbnailUrl":"k.jpg","totalMediaSize":1,"title":"De schat","subtitle":"","description":"",
            "pages":[{"id":"p-k1","imageFileName":"p.png","mediaPackage":{"id":"mp","url":"$pages"},"panels":[],"endNode":false}]}]}""")
        val (main, host) = startMain()
        host.navController.navigate(R.id.edition_details, bundleOf("editionId" to "e1"))
        val details = waitFor { shownTexts(host.childFragmentManager.primaryNavigationFragment?.view).takeIf { "Download" in it } }

        details.getValue("Download").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("Added to downloads", waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.message)?.text?.toString() })
        waitFor { workManager.getWorkInfosByTag("DOWNLOAD_WORK_TAG").get().takeIf { it.isNotEmpty() && it.all { info -> info.state.isFinished } } }
        assertEquals("p.png", File(app.cacheDir, "p-k1/p.png").readText())
        assertEquals("c.png", File(app.cacheDir, "c-e1/c.png").readText())

        // Stored, the button asks to remove it; confirmed, it leaves the downloads.
        details.getValue("Download").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Removed from downloads", waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.message)?.text?.toString()?.takeIf { it.startsWith("Removed") } })
        forgetWorkManager()
    }

    @Test fun withoutWifiTheDownloadIsConfirmedFirst() {
        val app = startAppProcess(server.baseUrl.removeSuffix("/")) as DonaldDuckApp
        @Suppress("DEPRECATION") (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(false)
        appWorkManager(app)
        server.addEdition("""{"id":"e1","year":"1952","title":"Editie e1","thumbnailUrl":"t.jpg","totalMediaSize":2,"subtitle":"","description":"",
            "cover":{"id":"c-e1","imageFileName":"c.png","mediaPackage":{"id":"mc","url":"https://img.example/mc.zip"},"panels":[],"endNode":false},"comics":[]}""")
        val (main, host) = startMain()
        host.navController.navigate(R.id.edition_details, bundleOf("editionId" to "e1"))
        val details = waitFor { shownTexts(host.childFragmentManager.primaryNavigationFragment?.view).takeIf { "Download" in it } }

        details.getValue("Download").parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals(app.getString(R.string.download_no_wifi_dialog_positive), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Added to downloads", waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.message)?.text?.toString() })
        // The details' view made again asks nothing again.
        host.navController.navigate(R.id.edition_year_overview)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        host.navController.popBackStack()
        waitFor { shownTexts(host.childFragmentManager.primaryNavigationFragment?.view).takeIf { "Download" in it } }
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
        forgetWorkManager()
    }
}
