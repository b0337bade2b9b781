package nl.garnolin.donaldduck.presentation.profile

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import core.CoreModule
import kotlinx.coroutines.runBlocking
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

/**
 * MainActivity's profile tab shows the selected profile, the strip of the family's profiles (with
 * the add entry) and the collection rows; a profile of the strip becomes the selected one.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        forgetAppProcess()
    }

    /** Idles the main looper until [block] gives a value (the view model loads off the main thread). */
    private fun <T : Any> await(block: () -> T?): T {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun RecyclerView.rows(): List<View> {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test fun profileTabShowsTheSelectedProfileAndSwitchesProfiles() {
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        runBlocking {
            ProfileRepositoryImpl(component.preferencesStorage.get(), component.profileInformationDatabase.get().readingProgressDao, CoreModule.ioDispatcher())
                .saveProfiles(listOf(Profile("p1", "Kwik"), Profile("p2", "Kwek")))
            component.profileRepository.get().setSelectedProfileId("p1")
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_profile
        val header = await { main.findViewById<ProfileHeaderView>(R.id.profile_header)?.takeIf { it.name.text.toString() == "Kwik" } }
        assertEquals(R.id.nav_profile, main.navController.currentDestination?.id)

        // The strip: both profiles and the add entry.
        val strip = main.findViewById<RecyclerView>(R.id.overview_list)!!
        val names = await { strip.rows().takeIf { it.size == 3 } }
            .map { it.findViewById<TextView>(R.id.profile_name)?.text?.toString() }
        assertEquals(listOf("Kwik", "Kwek", null), names)
        // The collection rows: their title, then the favourites and downloads carousels.
        val rows = await { main.findViewById<RecyclerView>(R.id.carousel_list)!!.rows().takeIf { it.size == 3 } }
        assertEquals("Mijn collectie", (rows[0] as TextView).text.toString())

        // Kwek from the strip becomes the selected profile, and the header shows it.
        strip.rows()[1].performClick()
        await { header.takeIf { it.name.text.toString() == "Kwek" } }
        assertEquals("p2", runBlocking { component.profileRepository.get().getSelectedProfile()?.id })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
