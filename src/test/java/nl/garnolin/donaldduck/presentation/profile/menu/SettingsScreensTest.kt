package nl.garnolin.donaldduck.presentation.profile.menu

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.menu.information.cookies.CookiesFragment
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.scrollToIndex
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import android.content.Intent
import android.net.Uri
import nl.garnolin.donaldduck.presentation.profile.menu.settings.AppSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The settings' screens in MainActivity's graph, reached as the app navigates to them. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private var started: ActivityController<MainActivity>? = null

    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        forgetAppProcess()
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()

    /**
     * Gives the nav host's primary child fragment, the current destination's screen, or null while
     * none is set.
     */
    private fun shown(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test fun theAppSettingsLinkOpensTheSettingsWhoseRowLeadsOn() {
        // setClass makes the deep link intent explicit for MainActivity, with the link as its
        // data.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("comics://myprofile/settings"))
            .setClass(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started = it }.get()
        // "Profielen" being shown means the settings list has composed, so the fragment and
        // destination checks below read a settled state.
        waitFor { shownTexts(shown(main)?.view).takeIf { "Profielen" in it } }
        assertTrue(shown(main) is AppSettingsFragment)
        assertEquals(R.id.app_settings, main.navController.currentDestination?.id)
        // A row as the list shows it now (the list lays its rows out anew as the theme row comes).
        fun click(row: String) = generateSequence(waitFor { shownTexts(shown(main)?.view)[row] }) { it.parent }
            .first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        // The theme row's options (radio options): a tap on "Donker" stores the
        // theme preference, and the option shows selected.
        click("Donker")
        // The app's generated component gives access to the preferences storage that the theme
        // choice writes to.
        val component = androidx.test.core.app.ApplicationProvider.getApplicationContext<nl.garnolin.donaldduck.DonaldDuckApp>().generatedComponent() as app.di.AppComponent2
        // This waits until an ancestor of the "Donker" text reports Selected as true. The null
        // default covers nodes that have no Selected property.
        waitFor { generateSequence(shownTexts(shown(main)?.view).getValue("Donker")) { it.parent }
            .firstOrNull { it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Selected) { null } == true } }
        // The preference is read back with runBlocking, and the stored value for the dark option
        // must be "DARK".
        assertEquals("DARK", kotlinx.coroutines.runBlocking { component.preferencesStorage.get().get(app.theme5.ThemePreferences.themePreferenceKey) })
        // The profiles row starts another activity instead of navigating, so the started intent is
        // read with nextStarted rather than from the nav controller.
        click("Profielen")
        assertEquals(ProfileOverviewActivity::class.java.name, nextStarted(main).component?.className)
        // The theme row puts the lower rows below the screen's end: the list scrolls to them.
        scrollToIndex(waitFor { shownTexts(shown(main)?.view)["Profielen"] }, 3)
        click("Cookies en analyse")
        // This waits until the nav host shows the CookiesFragment before the destination id is
        // compared.
        waitFor { shown(main) as? CookiesFragment }
        assertEquals(R.id.cookies_info, main.navController.currentDestination?.id)
        // The cookie information lists its sections.
        val texts = waitFor { shownTexts(shown(main)?.view).keys.takeIf { "Wat zijn cookies?" in it } }
        assertTrue(texts.containsAll(listOf("Cookies", "Functionele cookies")))
    }

    @Test fun theInformationAndPrivacyScreensShowTheirTexts() {
        // A set of accepted consents is stored before the activity starts.
        val component = androidx.test.core.app.ApplicationProvider.getApplicationContext<nl.garnolin.donaldduck.DonaldDuckApp>().generatedComponent() as app.di.AppComponent2
        kotlinx.coroutines.runBlocking {
            component.preferencesStorage.get().put(androidx.datastore.preferences.core.stringSetPreferencesKey("EU_ACCEPTED_CONSENTS"), setOf("639892754dc4db0497a5e12a"))
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("comics://myprofile/settings"))
            .setClass(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started = it }.get()
        // The privacy and about rows (the list's fifth and eighth, below the screen's end) lead to their screens.
        val rows = listOf("Profielen", "Meldingen", "Cookies en analyse", "Privacy", "Over de app")
        // Each entry is destructured into list index, row text, destination id and a text prefix.
        // The list elements are typed Any, hence the casts below, e.g. 4 as Int for the fifth row.
        for ((index, row, destination, text) in listOf(listOf(4, "Privacy", R.id.privacy_settings, "analytics"), listOf(7, "Over de app", R.id.about, "Versie"))) {
            // The scroll anchor is the first shown row among the known names, and any one of them
            // locates the list.
            scrollToIndex(waitFor { shownTexts(shown(main)?.view).entries.firstOrNull { it.key in rows }?.value }, index as Int)
            generateSequence(waitFor { shownTexts(shown(main)?.view)[row as String] }) { it.parent }
                .first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) }
                .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
            // This waits until some shown text starts with the destination's prefix, e.g. "Versie"
            // on the about screen.
            waitFor { shownTexts(shown(main)?.view).keys.firstOrNull { it.startsWith(text as String) } }
            assertEquals(destination, main.navController.currentDestination?.id)
            // Popping back returns to the app settings, so the next pass scrolls the settings list
            // again.
            main.navController.popBackStack()
        }
        // Nothing in the app leads to the FAQ and the terms (no action or destination id names them): opened by their ids.
        for ((destination, text) in listOf(R.id.faq to "Kan ik strips offline lezen?", R.id.terms to "Gebruiksvoorwaarden")) {
            // With no pop in this loop, the terms open on top of the FAQ; each check reads the
            // newest destination.
            main.navController.navigate(destination)
            waitFor { shownTexts(shown(main)?.view).keys.firstOrNull { it.startsWith(text) } }
            assertEquals(destination, main.navController.currentDestination?.id)
        }
    }
}
