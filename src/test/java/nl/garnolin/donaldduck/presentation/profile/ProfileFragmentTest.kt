package nl.garnolin.donaldduck.presentation.profile

import nl.garnolin.donaldduck.run.waitFor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.collection3.CollectionRepository
import app.collection3.SetComicFavourite
import app.di.AppComponent2
import app.db.ComicInfoEntity
import androidx.room.util.performBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ProfileHeaderView
import profiles.ProfileRepositoryImpl
import stubs.library.LibraryBackendStub

/**
 * MainActivity's profile tab shows the selected profile, the strip of the family's profiles (with
 * the add entry) and the collection rows, whose favourites are the comics of the collection at the
 * backend (stubs/server/library) and downloads the comics downloaded on their own; a favourite opens its comic's details; a profile of the strip
 * becomes the selected one.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    @Before fun start() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
    }

    private val server = LibraryBackendStub()

    @After fun stop() {
        server.stop()
        forgetAppProcess()
    }

    /** The views under [view] (itself included) that show [text]. */
    private fun shown(view: View, text: String): List<View> = when {
        view is TextView && view.text.toString() == text -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), text) }
        else -> emptyList()
    }

    private fun RecyclerView.rows(): List<View> {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test fun profileTabShowsTheSelectedProfileAndSwitchesProfiles() {
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        server.describe("c1", "De schat", "https://img.example/c1.jpg", 12)
        runBlocking {
            SetComicFavourite(component.collectionRepository.get() as CollectionRepository, "c1").setFavourite()
            // A comic downloaded on its own, in the downloads database.
            val downloads = component.bookmarkDataSource.get()
            withContext(Dispatchers.IO) {
                performBlocking(downloads, false, true) { connection ->
                    downloads.downloadDao.comicInsertAdapter.insert(connection, ComicInfoEntity("d1", "d.png", 5, "Het goud", "Sub", "Over", null, true, 1_700_000_000_000, false))
                }
            }
            (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik"), Profile("p2", "Kwek")))
            component.profileRepository.get().setSelectedProfileId("p1")
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_profile
        waitFor { main.findViewById<ProfileHeaderView>(R.id.profile_header)?.takeIf { it.name.text.toString() == "Kwik" } }
        assertEquals(R.id.nav_profile, main.navController.currentDestination?.id)

        // The strip: both profiles and the add entry.
        val strip = main.findViewById<RecyclerView>(R.id.overview_list)!!
        val names = waitFor { strip.rows().takeIf { it.size == 3 } }
            .map { it.findViewById<TextView>(R.id.profile_name)?.text?.toString() }
        assertEquals(listOf("Kwik", "Kwek", null), names)
        // The collection rows: their title, then the favourites and downloads carousels.
        val rows = waitFor { main.findViewById<RecyclerView>(R.id.carousel_list)!!.rows().takeIf { it.size == 3 } }
        assertEquals("Mijn collectie", (rows[0] as TextView).text.toString())
        // The downloads carousel shows the downloaded comic.
        waitFor { main.findViewById<RecyclerView>(R.id.carousel_list)!!.rows().let { shown(it[2], "Het goud") }.firstOrNull() }
        // The favourites carousel shows the collection's comic; its card opens the comic's details.
        val card = waitFor { main.findViewById<RecyclerView>(R.id.carousel_list)!!.rows().let { shown(it[1], "De schat") }.firstOrNull() }
        generateSequence(card) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.comic_details } }
        main.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // Kwek from the strip becomes the selected profile, and the header shows it.
        val header2 = waitFor { main.findViewById<ProfileHeaderView>(R.id.profile_header) }
        waitFor { main.findViewById<RecyclerView>(R.id.overview_list)!!.rows().takeIf { it.size == 3 } }[1].performClick()
        waitFor { header2.takeIf { it.name.text.toString() == "Kwek" } }
        assertEquals("p2", runBlocking { component.profileRepository.get().getSelectedProfile()?.id })
        // The favourites' title bar (its more button) leads to the library tab.
        waitFor { main.findViewById<RecyclerView>(R.id.carousel_list)!!.rows().getOrNull(1)?.findViewById<View>(R.id.item_tile_title) }.performClick()
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.nav_library } }
        // and the profile tab shows again from the bottom navigation.
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_profile
        waitFor { main.findViewById<ProfileHeaderView>(R.id.profile_header)?.takeIf { it.name.text.toString() == "Kwek" } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
