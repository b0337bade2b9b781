package nl.garnolin.donaldduck.presentation.profile.menu

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironments
import app.push.PushTokenStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.menu.settings.push.PushSettingsFragment
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.scrollToIndex
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.platform.PushBackendServer

/** The push settings: reached from the app settings' notifications row; their topics at the push backend. */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {
    private var started: ActivityController<MainActivity>? = null
    /**
     * Only the second test points the app at this server; the first starts the process without a
     * backend argument.
     */
    private val server = PushBackendServer()

    @After fun stop() {
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        forgetAppProcess()
        server.close()
    }

    /**
     * Gives the nav host's primary child fragment, the current destination's screen, or null while
     * none is set.
     */
    private fun shown(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** Opens the app settings by their deep link and taps the notifications row. */
    private fun openPushSettings(): MainActivity {
        // setClass makes the deep link intent explicit, so Robolectric builds MainActivity with
        // the link as its data.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("comics://myprofile/settings"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started = it }.get()
        // The theme row puts the lower rows below the screen's end: the list scrolls to them.
        scrollToIndex(waitFor { shownTexts(shown(main)?.view)["Profielen"] }, 3)
        // After the scroll, this waits until the "Meldingen" row is among the shown texts and
        // keeps the text-to-node map.
        val rows = waitFor { shownTexts(shown(main)?.view).takeIf { "Meldingen" in it } }
        // The walk goes up from the row's text to the first ancestor with an OnClick action and
        // invokes it.
        generateSequence(rows.getValue("Meldingen")) { it.parent }
            .first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { shown(main) as? PushSettingsFragment }
        assertEquals(R.id.push_settings, main.navController.currentDestination?.id)
        return main
    }

    @Test fun theNotificationsRowOpensThePushSettings() {
        startAppProcess()
        val main = openPushSettings()
        // The device has no push token yet: the topics are not asked for and the screen says so.
        waitFor { shownTexts(shown(main)?.view).keys.takeIf { "Er ging iets mis" in it } }
    }

    /** The topics come from the environment's push backend; switching one on subscribes it there. */
    @Test fun aToggledTopicIsSubscribedAtThePushBackend() {
        val app = startAppProcess(backend = server.baseUrl) as DonaldDuckApp
        // The token is stored under PushTokenStore's key before the screen opens; without it the
        // screen shows the error text, as in the first test.
        runBlocking { (app.generatedComponent() as AppComponent2).preferencesStorage.get().put(PushTokenStore.PUSH_TOKEN_PREFS_KEY, "token-1") }
        // Both topics are filed under the category group id of the LOCAL environment's push
        // settings.
        server.addCategoryGroup(BfmEnvironments.LOCAL.pushEnvironment.categoryGroupId, "news" to "Nieuws", "quiz" to "Quizzen")
        val main = openPushSettings()
        // Gives the node itself if it has a ToggleableState, else the first such node found
        // depth-first among its children.
        fun SemanticsNode.switch(): SemanticsNode? =
            if (SemanticsProperties.ToggleableState in config) this else children.firstNotNullOfOrNull { it.switch() }
        // For each of "Nieuws" and "Quizzen", the walk goes up from the text to the first ancestor
        // whose subtree holds a switch. The nodes are read anew on each call.
        fun switches() = waitFor { shownTexts(shown(main)?.view).takeIf { "Quizzen" in it } }
            .let { rows -> listOf("Nieuws", "Quizzen").map { name -> generateSequence(rows.getValue(name)) { it.parent }.firstNotNullOf { it.switch() } } }
        assertEquals(listOf(ToggleableState.Off, ToggleableState.Off), switches().map { it.config[SemanticsProperties.ToggleableState] })

        // switches() is called again rather than reusing a list, so the tap goes to the node as it
        // is now composed.
        switches().first().config[SemanticsActions.OnClick].action!!.invoke()
        // This waits until the first switch reads On, i.e. the toggle has come back through the
        // screen's state.
        waitFor { switches().first().takeIf { it.config[SemanticsProperties.ToggleableState] == ToggleableState.On } }
        // The stub's registration under "token-1" must now list at least one category.
        assertTrue((server.registrations.getValue("token-1")["categories"] as List<*>).isNotEmpty())
        // Only the tapped topic changes: "Quizzen" stays Off.
        assertEquals(ToggleableState.Off, switches().last().config[SemanticsProperties.ToggleableState])
    }
}
