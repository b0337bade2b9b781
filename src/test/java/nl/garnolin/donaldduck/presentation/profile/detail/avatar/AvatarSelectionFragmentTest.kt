/*
 * Drives the avatar choice from the profile tab to the backend inside a Robolectric MainActivity,
 * against a profile backend stub. The stub gets two avatars and one profile, and the app process
 * starts against the stub's URL with that profile selected on avatar a1. The test then taps the
 * edit button, the avatar button, the Kwik avatar and the primary action. Before each next tap it
 * waits for the destination or node to appear. The result is checked at the stub, and @After stops
 * the stub and forgets the app process.
 */
package nl.garnolin.donaldduck.presentation.profile.detail.avatar

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.profile.ProfileBackendStub

/**
 * The avatar choice, opened by the avatar of the profile's details: the backend's avatars show
 * under the screen's title, a tapped one closes the choice and becomes the details' avatar, which
 * saving hands to the backend.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarSelectionFragmentTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh stub with
     * no avatars or profiles yet.
     */
    private val server = ProfileBackendStub()

    @After fun stop() {
        server.stop()
        forgetAppProcess()
    }

    @Test fun theDetailsAvatarOpensTheChoiceAndThePickIsSaved() {
        // The avatar URLs are the stub's base URL with a file name appended, while the app is
        // handed the same URL without its trailing slash.
        server.addAvatar("a1", "Donald", "${server.baseUrl}donald.png")
        server.addAvatar("a2", "Kwik", "${server.baseUrl}kwik.png")
        server.addProfile("p1", "Kwak")
        startAppProcess(server.baseUrl.removeSuffix("/"))
        // The profile starts on avatar a1, so a stored a2 can only come from the pick made below.
        selectProfile(Profile("p1", "Kwak", avatarId = "a1", avatarName = "Donald"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_profile
        // The click waits until the edit button exists and is enabled; waitFor's result is used as
        // the found, non-null view.
        waitFor { main.findViewById<View>(R.id.edit_button)?.takeIf { it.isEnabled } }.performClick()
        // The Compose button is found by its test tag, and its OnClick semantics action is invoked
        // directly instead of a simulated touch.
        waitFor { nodes(main).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "avatar_button" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.avatar } }

        // The node whose texts are exactly ["Kwik"] is the avatar's label, not necessarily the
        // clickable node.
        val avatar = waitFor { nodes(main).firstOrNull { texts(it) == listOf("Kwik") } }
        assertEquals(true, nodes(main).any { texts(it) == listOf("Kies je avatar") })
        // The walk goes up the label's parents to the first node with an OnClick action, which is
        // the avatar tile the tap goes to.
        waitFor { generateSequence(avatar) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.profile_details } }
        // A primary_action without the Disabled property is enabled, so the save is invoked only
        // once the new avatar has made it tappable.
        waitFor { nodes(main).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "primary_action" && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The stub is polled until one stored profile's avatar object has id "a2", the second
        // avatar.
        waitFor { server.storedProfiles().firstOrNull { it["avatar"]?.asJsonObject?.get("id")?.asString == "a2" } }
        controller.pause().stop().destroy()
        // Idling the main looper runs the work posted by the activity's teardown before @After
        // forgets the process.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
