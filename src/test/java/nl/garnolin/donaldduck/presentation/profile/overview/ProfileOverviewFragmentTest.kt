package nl.garnolin.donaldduck.presentation.profile.overview

import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.waitFor
import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.consent3.ConsentStore
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.fragment.NavHostFragment
import nl.garnolin.donaldduck.presentation.R
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import profiles.ProfileRepositoryImpl
import stubs.profile.ProfileBackendStub

/**
 * The launcher's route opens the profile picker, in a new task, for a signed-in family with other
 * than one profile; its overview (its nav host's start) lists the family's profiles with the add
 * entry, which opens a new profile's details (back, the overview stays); in its edit mode a
 * profile's details delete it once confirmed, and the picker opens again without it; a tapped
 * profile becomes the selected one and the app's main screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileOverviewFragmentTest {
    // The app syncs the stored profiles with the backend's as it comes to the foreground: this
    // machine's backend holds the same profiles, so the sync's answer does not depend on a network.
    private val backend = ProfileBackendStub().apply { addProfile("p1", "Kwik"); addProfile("p2", "Kwek") }

    @Before fun start() {
        startAppProcess(backend.baseUrl.removeSuffix("/"), token = "token-1")
    }

    @After fun stop() {
        backend.stop()
        forgetAppProcess()
    }

    @Test fun theLauncherOpensThePickerWhichOpensTheAppForThePickedOne() {
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        runBlocking {
            // Past the consent screen with consent given, two profiles on the device.
            val preferences = component.preferencesStorage.get()
            preferences.put(ConsentStore.hasShownConsentScreen, true)
            preferences.put(ConsentStore.euAcceptedConsents, setOf("639892754dc4db0497a5e12a"))
            (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik"), Profile("p2", "Kwek")))
        }
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val next = nextStarted(startup.get())
        assertEquals(ProfileOverviewActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val controller = Robolectric.buildActivity(ProfileOverviewActivity::class.java, next).setup()
        val activity = controller.get()
        fun tagged(tag: String, on: Activity = activity) = nodes(on).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        val kwek = waitFor { tagged("profile_p2") }
        assertEquals(listOf("Kwek"), texts(kwek))
        assertEquals(listOf("Kwik"), texts(tagged("profile_p1")!!))
        assertEquals(listOf("Profiel toevoegen"), texts(tagged("add_profile")!!))

        // The add entry opens a new profile's details; back, the overview stays (its event is handled once).
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.profile_overview_nav_host) as NavHostFragment).navController
        tagged("add_profile")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { nav.currentDestination?.takeIf { it.id == R.id.profile_overview_details } }
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_profile_overview, nav.currentDestination?.id)

        // Bewerken: a tapped profile opens its details, whose delete icon asks for a confirmation
        // (the dialog host, with its icon); its button deletes the profile at the backend and the
        // picker opens again, without it.
        tagged("profile_overview_edit")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { tagged("profile_p1")?.takeIf { texts(it) == listOf("Bewerk Kwik") } }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { nav.currentDestination?.takeIf { it.id == R.id.profile_overview_details } }
        waitFor { nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Profiel verwijderen") } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val confirm = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { shownTexts(it)["Verwijderen"] } }
        generateSequence(confirm) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { backend.storedProfiles().takeIf { profiles -> profiles.none { it["id"].asString == "p1" } } }
        val again = Robolectric.buildActivity(ProfileOverviewActivity::class.java, nextStarted(activity)).setup()
        waitFor { tagged("profile_p2", again.get()) }
        assertNull(tagged("profile_p1", again.get()))

        tagged("profile_p2", again.get())!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(MainActivity::class.java.name, nextStarted(again.get()).component?.className)
        assertEquals("p2", runBlocking { component.profileRepository.get().getSelectedProfile()?.id })
        again.pause().stop().destroy()
        controller.pause().stop().destroy()
        startup.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
