package nl.garnolin.donaldduck.presentation.collection

import analytics2.ShadowFirebaseAnalytics
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.collection3.CollectionRepository
import app.collection3.SetComicFavourite
import app.di.AppComponent2
import app.db.ComicInfoEntity
import androidx.room.util.performBlocking
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import stubs.library.LibraryBackendStub
import tabs.DuckTabItemView

/**
 * The collection screen, as the profile's collection link opens it on the main graph: its tab strip
 * (everything, editions, comics) over the pager of collection tabs; the first tab lists the
 * favourites of the collection at the backend (stubs/server/library); a row's download button adds
 * it to the downloads; its favourite button, confirmed, takes it out of the collection, and the tab
 * then shows the empty collection (turned, the screen does not ask again); a row's click opens it
 * in the reader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class CollectionFragmentTest {

    private val server = LibraryBackendStub()

    @Before fun start() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
        ShadowFirebaseAnalytics.logged.clear()
    }

    @After fun stop() {
        server.stop()
        forgetAppProcess()
    }

    private fun RecyclerView.rows(): List<View> {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test fun theFavouritesTabListsTheCollectionAndRemovesAFavourite() {
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        server.describe("c1", "De schat", "https://img.example/c1.jpg", 12)
        runBlocking {
            SetComicFavourite(component.collectionRepository.get() as CollectionRepository, "c1").setFavourite()
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The favourites shortcut's link (the app's shortcuts name it).
        main.navController.handleDeepLink(Intent(Intent.ACTION_VIEW, component.shortcutsHelper().createShortcuts()[0].intent.data))
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.collection } }
        // The favourites' title, on the first tab.
        waitFor { main.title?.toString()?.takeIf { it == "Favourites" } }

        // The tab strip, once laid out, shows the three tabs.
        val strip = waitFor { main.findViewById<View>(R.id.tabs_container) }
        val tabs = waitFor {
            strip.rootView.measure(0, 0); strip.rootView.layout(0, 0, 1080, 1920)
            (strip as android.view.ViewGroup).let { c -> (0 until c.childCount).map { (c.getChildAt(it) as DuckTabItemView).findViewById<TextView>(R.id.tab_title)!!.text.toString() } }.takeIf { it.size == 3 }
        }
        assertEquals(listOf("Alles", "Weekbladen", "Strips"), tabs)
        // The shown tab is tracked as it resumes (its screen): the favourites' first tab.
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "verzameling / alle / online" } }

        // The first tab lists the favourite.
        val row = waitFor {
            main.findViewById<RecyclerView>(R.id.recycler_view)?.rows()?.firstOrNull { it.findViewById<TextView>(R.id.title_view)?.text?.toString() == "De schat" }
        }
        assertEquals("12 pagina's", row.findViewById<TextView>(R.id.pages_view)!!.text.toString())

        // On Wi-Fi, its download button adds it to the downloads (the download delegate).
        nl.garnolin.donaldduck.run.appWorkManager(main.application)
        @Suppress("DEPRECATION") (main.application.getSystemService(android.content.Context.WIFI_SERVICE) as android.net.wifi.WifiManager).setWifiEnabled(true)
        (row.findViewById<View>(R.id.download_button) as android.view.ViewGroup).getChildAt(0).performClick()
        val toast = waitFor { org.robolectric.shadows.ShadowToast.getLatestToast() }
        assertEquals("Added to downloads", toast.view!!.findViewById<TextView>(R.id.message)!!.text.toString())

        // Its favourite button asks first; confirmed, the comic leaves the collection.
        (row.findViewById<View>(R.id.favourite_button) as android.view.ViewGroup).getChildAt(0).performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { server.collection("comics").takeIf { it.isEmpty() } }
        waitFor { main.findViewById<ErrorView>(R.id.no_collection_items_view)?.takeIf { it.visibility == View.VISIBLE } }
        // Turned, the screen does not ask again: the prompt is handled once.
        val dialogs = ShadowDialog.getShownDialogs().size
        controller.recreate()
        waitFor { controller.get().findViewById<ErrorView>(R.id.no_collection_items_view)?.takeIf { it.visibility == View.VISIBLE } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The downloads shortcut starts MainActivity at the collection's downloads: the comic downloaded
     * on its own, which its download button removes.
     */
    @Test fun theDownloadsLinkListsTheDownloadedComics() {
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        val downloads = component.bookmarkDataSource.get()
        runBlocking {
            withContext(Dispatchers.IO) {
                performBlocking(downloads, false, true) { connection ->
                    downloads.downloadDao.comicInsertAdapter.insert(connection, ComicInfoEntity("d1", "d.png", 5, "Het goud", "Sub", "Over", null, true, 1_700_000_000_000, false))
                }
            }
        }
        // The launcher shortcut's intent (the app's shortcuts name it) starts MainActivity.
        val controller = Robolectric.buildActivity(MainActivity::class.java, component.shortcutsHelper().createShortcuts()[1].intent).setup()
        val main = controller.get()
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.collection } }
        assertEquals("Downloads", waitFor { main.title?.toString()?.takeIf { it == "Downloads" } })
        val row = waitFor {
            main.findViewById<RecyclerView>(R.id.recycler_view)?.rows()?.firstOrNull { it.findViewById<TextView>(R.id.title_view)?.text?.toString() == "Het goud" }
        }
        // A download has no favourite button.
        assertEquals(View.GONE, row.findViewById<View>(R.id.favourite_button)!!.visibility)
        // The row's click opens the comic in the reader.
        row.performClick()
        val next = nl.garnolin.donaldduck.run.nextStarted(main)
        assertEquals(ReaderMode.Comic("d1"), androidx.core.content.IntentCompat.getParcelableExtra(next, "readerMode", ReaderMode::class.java))
        // Its download button, confirmed, removes the download, and the row goes.
        (row.findViewById<View>(R.id.download_button) as android.view.ViewGroup).getChildAt(0).performClick()
        waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { main.findViewById<ErrorView>(R.id.no_collection_items_view)?.takeIf { it.visibility == View.VISIBLE } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
