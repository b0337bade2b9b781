/*
 * Runs the profile edit flow against ProfileBackendStub, which holds profile p1, while the same
 * profile is selected in the app. MainActivity opens on the profile tab, and its edit button leads
 * to profile_details. There the test drives the Compose semantics tree: a one-letter name is
 * refused, then "Kwak" is entered, and a touch on the empty birthday field opens a date dialog
 * whose OK fills it in. The enabled save button sends the change, and the test then waits for the
 * backend's stored name, the return to the profile tab and the repository's selected profile.
 */
package nl.garnolin.donaldduck.presentation.profile.detail

import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.composeRoot
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.profile.ProfileBackendStub

/**
 * The profile tab's edit button opens the profile's details in MainActivity; a changed name saved
 * there (a too short one is refused), with a birthday picked in its date dialog, reaches the backend
 * (stubs/server/profile) and the details go back.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileDetailFragmentTest {
    private val server = ProfileBackendStub()

    @Before fun start() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
    }

    /**
     * The server stops before the process is forgotten, so requests still in flight find it gone
     * and do not reach a later test's server.
     */
    @After fun stop() {
        server.stop()
        forgetAppProcess()
    }

    @Test fun editButtonOpensTheDetailsAndSavingANameReachesTheBackend() {
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        server.addProfile("p1", "Kwik")
        // The locally selected profile has the id of the backend's profile, so the save updates
        // that stored entry.
        selectProfile(Profile("p1", "Kwik", avatarId = "a1", avatarName = "Donald"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_profile
        // Waits until the edit button exists and is enabled, and only then clicks it.
        waitFor { main.findViewById<View>(R.id.edit_button)?.takeIf { it.isEnabled } }.performClick()
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.profile_details } }

        // The name field shows the profile's name; a one-letter name is refused under it (the save's
        // name check), then it becomes Kwak, and the primary action saves it.
        val field = waitFor { nodes(main).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Kwik" } }
        // SetText replaces the whole field, leaving "K" in place of "Kwik".
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("K"))
        // Pressing the primary action with the one-letter name is expected to show "De naam is te
        // kort" rather than save.
        nodes(main).first { it.config.getOrNull(SemanticsProperties.TestTag) == "primary_action" }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { shownTexts(main.window.decorView)["De naam is te kort"] }
        // The field is looked up again by its current text "K" before it is given the new name.
        nodes(main).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "K" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Kwak"))
        // A tap on the empty birthday field opens the date dialog (app.compose.PromptDialog); its OK
        // takes the day it starts on.
        val dob = nodes(main).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "" }.boundsInRoot.center
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { (composeRoot(main.window.decorView) as View).dispatchTouchEvent(MotionEvent.obtain(0, 0, it, dob.x, dob.y, 0)) }
        val ok = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { shownTexts(it)["OK"] } }
        // Climbs from the "OK" text node to the nearest ancestor that carries OnClick.
        generateSequence(ok) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for a primary_action node without the Disabled property, which appears once the
        // name and the birthday are filled in.
        val save = waitFor { nodes(main).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "primary_action" && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        // The button and its direct children together must show exactly one text, the save label.
        assertEquals(listOf("Wijzigingen opslaan"), nodes(main).filter { it.parent?.id == save.id || it.id == save.id }.flatMap(::texts))
        save.config[SemanticsActions.OnClick].action!!.invoke()

        // Reads the "name" member of each profile that the backend stored.
        waitFor { server.storedProfiles().firstOrNull { it["name"].asString == "Kwak" } }
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.nav_profile } }
        assertEquals("Kwak", runBlocking { component.profileRepository.get().getSelectedProfile()?.name })
        // The date confirmed in the dialog must have reached the stored profile as a non-null date
        // of birth.
        assertNotNull(runBlocking { component.profileRepository.get().getSelectedProfile()?.dateOfBirth })
        controller.pause().stop().destroy()
    }
}
