/*
 * Checks the edition comics screen against a library stub that serves one edition as JSON. Each
 * test starts the app process at the stub's address, adds the edition, builds MainActivity with
 * Robolectric and navigates to edition_comics with the edition id. It then polls the list until
 * the rows exist and clicks their views. The edition must be added before the fragment asks for
 * it. After each test, stop() shuts the stub and forgets the app process, so the next test starts
 * a fresh one.
 */
package nl.garnolin.donaldduck.presentation.library.edition.details.comic

import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.reader3.ReaderActivityArgs
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import android.os.Looper
import app.profile3.ToCollectionDirections
import collection.CollectionTab
import collection.CollectionType
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.run.forgetAppProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.library.LibraryBackendStub

/**
 * The comics of an edition (EditionComicsFragment in MainActivity's graph; no file
 * navigates to it): the edition's comics from stubs/server/library; a comic opens the reader
 * on the edition at its first page, its share button the share sheet, its favourite button (signed
 * out) sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class EditionComicsFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own stub.
     */
    private val server = LibraryBackendStub()

    @After fun stop() {
        server.stop()
        forgetAppProcess()
    }

    @Test fun anEditionListsItsComics() {
        val app = startAppProcess(server.baseUrl.removeSuffix("/")) as DonaldDuckApp
        // Two comics with one page each: the list should get two rows, and k2 "Het eiland" is row
        // 1.
        server.addEdition("""{"id":"e1","year":"1952","title":"Editie e1","thumbnailUrl":"t.jpg","totalMediaSize":2,"subtitle":"","description":"",
            "cover":{"id":"c-e1","imageFileName":"c.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false},
            "comics":[{"id":"k1","thumbnailUrl":"k.jpg","totalMediaSize":1,"title":"De schat","subtitle":"Deel 1","description":"",
            "pages":[{"id":"p-k1","imageFileName":"p.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false}]},
            {"id":"k2","thumbnailUrl":"k.jpg","totalMediaSize":1,"title":"Het eiland","subtitle":"","description":"",
            "pages":[{"id":"p-k2","imageFileName":"p.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false}]}]}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigates by destination id with the editionId argument in the bundle.
        host.navController.navigate(R.id.edition_comics, bundleOf("editionId" to "e1"))
        val fragment = waitFor { host.childFragmentManager.primaryNavigationFragment as? EditionComicsFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        // Rows appear only after the edition has loaded; two children match the two comics.
        val rows = waitFor { list.takeIf { it.childCount == 2 } }
        assertTrue("GET /api/v2/edition/e1" in server.requests)
        assertEquals("Het eiland", rows.getChildAt(1).findViewById<TextView>(R.id.edition_comic_title)!!.text.toString())

        // The share button wraps a send intent in a chooser, and the comic's title is the subject.
        rows.getChildAt(1).findViewById<android.view.View>(R.id.edition_comic_share)!!.performClick()
        val share = nextStarted(main)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("Het eiland", (share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.getStringExtra(Intent.EXTRA_SUBJECT))

        // No token was given to startAppProcess, so the user is signed out and the favourite
        // button asks for sign-in.
        rows.getChildAt(0).findViewById<android.view.View>(R.id.edition_comic_favourite)!!.performClick()
        assertEquals("nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity", waitFor { shadowOf(app).nextStartedActivity }.component!!.className)

        rows.getChildAt(1).performClick()
        val reader = nextStarted(main)
        // Expected mode: edition e1, starting at the tapped comic's first page p-k2, with that
        // comic's page list.
        assertEquals(ReaderMode.Edition("e1", "p-k2", listOf("p-k2")), ReaderActivityArgs.fromBundle(reader.extras!!).readerMode)
    }

    /**
     * Signed in, a comic's favourite button puts it into the favourites collection at the backend,
     * which the collection screen (as the profile's link opens it) lists; tapped again, it leaves.
     */
    @Test fun aFavouriteJoinsTheCollectionAndLeavesIt() {
        // Signed in: the app's session holds an access token.
        startAppProcess(server.baseUrl.removeSuffix("/"), token = "token-1")
        // Lets the collection screen show k1's title "De schat".
        server.describe("k1", "De schat", "https://img.example/k1.jpg", 12)
        server.addEdition("""{"id":"e1","year":"1952","title":"Editie e1","thumbnailUrl":"t.jpg","totalMediaSize":1,"subtitle":"","description":"",
            "cover":{"id":"c-e1","imageFileName":"c.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false},
            "comics":[{"id":"k1","thumbnailUrl":"k.jpg","totalMediaSize":1,"title":"De schat","subtitle":"","description":"",
            "pages":[{"id":"p-k1","imageFileName":"p.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false}]}]}""")
        // Keeps the controller so the test can tear the activity down at the end.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.navController.navigate(R.id.edition_comics, bundleOf("editionId" to "e1"))
        // Looks the row up again on each call, because the list is rebuilt after navigating away
        // and back. The single comic means a single row.
        val favourite = { waitFor { main.findViewById<RecyclerView>(R.id.recyclerview)?.takeIf { it.childCount == 1 } }.getChildAt(0).findViewById<android.view.View>(R.id.edition_comic_favourite)!! }
        favourite().performClick()
        // Waits until the stub's comics collection holds exactly k1.
        waitFor { server.collection("comics").takeIf { it == listOf("k1") } }
        // The button's selected state shows that the comic is a favourite.
        waitFor { favourite().takeIf { it.isSelected } }

        main.navController.navigate(ToCollectionDirections(CollectionNavArgs(CollectionType.FAVORITES, CollectionTab.ALL)))
        waitFor {
            // Measures and lays the list out at 1080x1920 on each poll, so its children can be
            // read.
            main.findViewById<RecyclerView>(R.id.recycler_view)?.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
                ?.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title_view)?.text?.toString() } }
                ?.takeIf { "De schat" in it }
        }
        // Back returns to the edition's comics, where the second tap removes the favourite.
        main.onBackPressedDispatcher.onBackPressed()
        favourite().performClick()
        waitFor { server.collection("comics").takeIf { it.isEmpty() } }
        // Destroys the activity and drains the main looper before @After stops the stub.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
