package nl.garnolin.donaldduck.presentation.profile.debug

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The developer menu (to_debug_menu) shows the first commit's backend and logging sections, keeps a
 * network timeout, sets its switches and restores them.
 */
@RunWith(RobolectricTestRunner::class)
class DebugFragmentTest {
    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        forgetAppProcess()
    }

    @Test fun theMenuShowsItsSectionsAndStoresATimeoutAndASwitch() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.navController.navigate(R.id.to_debug_menu)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The first commit's backend section (the environment row is advanced mode's alone).
        val texts = waitFor { shownTexts((host.childFragmentManager.primaryNavigationFragment as? DebugFragment)?.view).takeIf { "Use Cache Control header" in it } }
        assertTrue(texts.keys.containsAll(listOf("Backend", "Use Akamai and BFM caches")))
        assertFalse(main.getString(R.string.environment_popup_title) in texts)
        val storage = (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).environmentStorage.get() as BfmEnvironmentStore

        // A network timeout typed in its popup is kept where the app's HTTP client reads it.
        val timeoutTitle = main.getString(R.string.timeout_popup_title)
        generateSequence(waitFor { shownTexts(host.childFragmentManager.primaryNavigationFragment!!.view)[timeoutTitle] }) { it.parent }
            .first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        val popup = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        popup.findViewById<EditText>(R.id.field)!!.setText("45")
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val settings = (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).preferencesStoreProvider.get()
        waitFor { runBlocking { settings.read("CONNECTIONTIMEOUT", java.lang.Long.TYPE) }?.takeIf { it == 45L } }

        val report = "Report redoing the same requests in a short period of time"
        val view = host.childFragmentManager.primaryNavigationFragment!!.view
        // A feature flag's switch is kept in the debug feature storage, under the flag's key.
        generateSequence(waitFor { shownTexts(view)["Use Cache Control header"] }) { it.parent }
            .first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { runBlocking { settings.read("USECACHECONTROLHEADER", java.lang.Boolean.TYPE) }?.takeIf { it == true } }
        // The general and logging sections lie below the screen's end: the grid scrolls to their rows.
        val scroll = generateSequence(shownTexts(view).getValue("Backend")) { it.parent }.first { it.config.contains(SemanticsActions.ScrollToIndex) }
            .config[SemanticsActions.ScrollToIndex].action!!
        scroll(5)
        assertTrue(waitFor { shownTexts(view).keys.takeIf { "General" in it } }.contains("Device Id"))
        scroll(13)
        generateSequence(waitFor { shownTexts(view)[report] }) { it.parent }
            .first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(true, waitFor { runBlocking { storage.isReportDuplicatedRequests() }.takeIf { it } })

        generateSequence(waitFor { shownTexts(view)["Standaardwaarden herstellen"] }) { it.parent }
            .first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { Unit.takeIf { !runBlocking { storage.isReportDuplicatedRequests() } } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
