package nl.garnolin.donaldduck.presentation.profile.debug

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import android.net.Uri
import app.config.remote.RemoteConfigFlag
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.environment.BfmEnvironments
import debugviewmodel.DebugViewModel
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.config.RemoteConfigFlagKey
import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.donaldduck.presentation.profile.menu.settings.AppSettingsFragment
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.scrollToIndex
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.profile.AchievementsBackendStub

/**
 * The developer menu (to_debug_menu) shows its backend and logging sections, chooses
 * the environment that the app's backend calls use, keeps a network timeout, sets its switches and
 * restores them, and clears the backend's caches.
 */
@RunWith(RobolectricTestRunner::class)
class DebugFragmentTest {
    /** The backend, which the cache rows' calls reach. */
    private val backend = AchievementsBackendStub()

    @Before fun start() {
        startAppProcess(backend.baseUrl.removeSuffix("/"))
    }

    @After fun stop() {
        forgetAppProcess()
        backend.stop()
    }

    @Test fun theMenuShowsItsSectionsAndStoresATimeoutAndASwitch() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.navController.navigate(R.id.to_debug_menu)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The backend section, with advanced mode's environment row.
        val test = BfmEnvironments.LOCAL
        val texts = waitFor { shownTexts((host.childFragmentManager.primaryNavigationFragment as? DebugFragment)?.view).takeIf { test.name in it } }
        assertTrue(texts.keys.containsAll(listOf("Backend", main.getString(R.string.environment_popup_title))))
        // An environment picked under the environment row is the one the app's backend calls read.
        click(texts.getValue(test.name))
        // The store is first read once the write is done (the menu's reload after it shows the pick):
        // a first read during the first write may find the file missing as the write creates it.
        val menu = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[DebugViewModel::class.java]
        waitFor { menu.environments.value.selected?.takeIf { it == test } }
        val storage = (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).environmentStorage.get() as BfmEnvironmentStore
        assertEquals(test.code, runBlocking { storage.genericPreferences.get(BfmEnvironmentStore.environmentKey) })
        assertEquals(test, runBlocking { storage.getEnvironment() })

        // A network timeout typed in its popup is kept where the app's HTTP client reads it.
        val timeoutTitle = main.getString(R.string.timeout_popup_title)
        click(waitFor { shownTexts(host.childFragmentManager.primaryNavigationFragment!!.view)[timeoutTitle] })
        val popup = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        popup.findViewById<EditText>(R.id.field)!!.setText("45")
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val settings = (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).preferencesStoreProvider.get()
        waitFor { runBlocking { settings.read("CONNECTIONTIMEOUT", java.lang.Long.TYPE) }?.takeIf { it == 45L } }

        val report = "Report redoing the same requests in a short period of time"
        val view = host.childFragmentManager.primaryNavigationFragment!!.view
        // The rows below the environments lie below the screen's end: the grid scrolls to them.
        val scroll = { index: Int -> scrollToIndex(shownTexts(view).values.first(), index) }
        scroll(2)
        assertTrue(waitFor { shownTexts(view).keys.takeIf { "Use Akamai and BFM caches" in it } }.contains("Use Cache Control header"))
        // A feature flag's switch is kept in the debug feature storage, under the flag's key.
        click(waitFor { shownTexts(view)["Use Cache Control header"] })
        waitFor { runBlocking { settings.read("USECACHECONTROLHEADER", java.lang.Boolean.TYPE) }?.takeIf { it == true } }
        // Then to the general and logging sections.
        scroll(6)
        assertTrue(waitFor { shownTexts(view).keys.takeIf { "General" in it } }.contains("Device Id"))
        scroll(14)
        click(waitFor { shownTexts(view)[report] })
        assertEquals(true, waitFor { runBlocking { storage.isReportDuplicatedRequests() }.takeIf { it } })

        scroll(20)
        click(waitFor { shownTexts(view)["Standaardwaarden herstellen"] })
        // Read the store once the restore's removes are done (its load() shows the environment anew):
        // a read during a write opens the file that the write replaces (unlink, then rename, on the JVM),
        // and finds none when two writes come close.
        waitFor { menu.environments.value.selected?.takeIf { it != test } }
        assertEquals(false, runBlocking { storage.isReportDuplicatedRequests() })
        assertEquals(null, runBlocking { storage.genericPreferences.get(BfmEnvironmentStore.environmentKey) })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An environment picked drops the homepage configuration that the debug feature storage kept for the one before. */
    @Test fun anotherEnvironmentDropsTheHomepageConfigurationKept() {
        val settings = (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).preferencesStoreProvider.get()
        runBlocking { settings.save(Type.Library.id, "test-library") }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.navController.navigate(R.id.to_debug_menu)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val test = BfmEnvironments.LOCAL
        click(waitFor { shownTexts((host.childFragmentManager.primaryNavigationFragment as? DebugFragment)?.view)[test.name] })
        // The menu's reload after the switch shows the pick.
        val menu = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[DebugViewModel::class.java]
        waitFor { menu.environments.value.selected?.takeIf { it == test } }
        assertEquals(null, runBlocking { settings.read(Type.Library.id, String::class.java) })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the row that [node] (a text of it) stands in. */
    private fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Reached as the app reaches it, by the settings' developer row (the settings opened by their
     * link), a cache row asks to confirm; confirmed, the handler clears that cache at
     * the backend (the tags) or starts everyone's achievements migration, and tells so.
     */
    @Test fun theCacheRowsClearTheBackendsCaches() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("comics://myprofile/settings"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = controller.get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val settings = waitFor { (host.childFragmentManager.primaryNavigationFragment as? AppSettingsFragment)?.view?.takeIf { "Profielen" in shownTexts(it) } }
        // The developer row, the list's seventh, lies below the screen's end: the list scrolls to it.
        scrollToIndex(shownTexts(settings).getValue("Profielen"), 6)
        click(waitFor { shownTexts(settings)[main.getString(R.string.settings_debug)] })
        val view = waitFor { (host.childFragmentManager.primaryNavigationFragment as? DebugFragment)?.view?.takeIf { "Backend" in shownTexts(it) } }
        scrollToIndex(shownTexts(view).getValue("Backend"), 19)
        for ((row, call, told) in listOf(
            Triple("Clear Tags cache", "DELETE /api/v1/cache/tags", R.string.clear_tags_cache_success_message),
            Triple("Trigger achievements migration for everyone", "GET /api/v1/patch/achievements/all?duration=15m", R.string.migrate_achievements_success_message),
        )) {
            click(waitFor { shownTexts(view)[row] })
            val popup = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == main.getString(told) } }
            assertEquals(call, synchronized(backend) { backend.maintenanceCalls.last() })
        }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The general section's survey row opens the remote config's content survey in the browser; its
     * deeplink row opens the link typed in its popup in the app.
     */
    @Test fun theGeneralRowsOpenTheSurveyAndADeeplink() {
        val url = "https://127.0.0.1/survey"
        val remote = (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).remoteConfigAccessor.get().remoteConfigStorage
        remote.flagEntries.add(RemoteConfigFlag(RemoteConfigFlagKey.ContentSurveyUrl, url))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.navController.navigate(R.id.to_debug_menu)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val view = waitFor { (host.childFragmentManager.primaryNavigationFragment as? DebugFragment)?.view?.takeIf { "Backend" in shownTexts(it) } }
        scrollToIndex(shownTexts(view).getValue("Backend"), 8)
        click(waitFor { shownTexts(view)["Open content survey"] })
        val intent = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW to url, intent.action to intent.dataString)
        val link = "donaldduck://mycollection/favourites"
        click(waitFor { shownTexts(view)["Open deeplink"] })
        val popup = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        popup.findViewById<EditText>(R.id.field)!!.setText(link)
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val opened = nextStarted(main)
        assertEquals(listOf(Intent.ACTION_VIEW, link, main.packageName), listOf(opened.action, opened.dataString, opened.`package`))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
