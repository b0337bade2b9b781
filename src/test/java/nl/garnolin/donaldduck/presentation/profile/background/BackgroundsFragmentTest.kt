package nl.garnolin.donaldduck.presentation.profile.background

import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.theme5.ThemePreferences
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.profile.ProfileBackendStub

/**
 * The settings' background row opens the theme and background screen: the backgrounds of the
 * backend (stubs/server/profile), the first marked while the profile has none; a picked theme
 * becomes the theme preference.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundsFragmentTest {
    private val server = ProfileBackendStub()
    private var started: ActivityController<MainActivity>? = null

    @Before fun start() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
    }

    @After fun stop() {
        started?.pause()?.stop()?.destroy()
        server.stop()
        forgetAppProcess()
    }

    // The grid lays out the backgrounds that came in on the next frame: the main looper's clock goes
    // on by one frame first.
    private fun tagged(main: MainActivity, tag: String): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return nodes(main).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    }

    private fun click(node: SemanticsNode) = generateSequence(node) { it.parent }
        .first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()

    // The settings, by their link, then their background row.
    private fun openBackgrounds(): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("comics://myprofile/settings"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started = it }.get()
        click(waitFor { shownTexts(main.window.decorView)["Thema en achtergrond"] })
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.backgrounds } }
        return main
    }

    @Test fun theBackgroundRowOpensTheChoiceOfThemeAndBackground() {
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        server.addBackground("b1", "Bos", server.baseUrl + "bos.png")
        server.addBackground("b2", "Zee", server.baseUrl + "zee.png")
        // The app's start syncs the stored profiles with the backend's list.
        server.addProfile("p1", "Kwik")
        selectProfile()
        val main = openBackgrounds()

        assertEquals("Bos", waitFor { tagged(main, "background_selected").singleOrNull() }.config[SemanticsProperties.ContentDescription].single())
        waitFor { main.findViewById<View>(R.id.dark) }.performClick()
        waitFor { runBlocking { component.preferencesStorage.get().get(ThemePreferences.themePreferenceKey) }?.takeIf { it == "DARK" } }
    }

    // With no theme stored the automatic theme is in force: the selector marks it.
    @Test fun theThemeInForceIsMarked() {
        val main = openBackgrounds()
        waitFor { main.findViewById<View>(R.id.automatic)?.takeIf { it.isSelected } }
    }
}
