/*
 * Opens the developer menu in MainActivity against a local achievements backend, scrolls to the
 * "Clear Tags cache" row and opens its popup twice: first answered with the negative button, then
 * with the positive one. Only the positive answer may reach the backend, so exactly one DELETE is
 * expected among its maintenance calls once the success toast has shown.
 */
package profile.debug.ui

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.scrollToIndex
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.profile.AchievementsBackendStub

/**
 * The developer menu's cache popup answers through DebugDialogListener: its cancel (action 1)
 * clears nothing, its confirm (action 0) the row's cache at the backend.
 */
@RunWith(RobolectricTestRunner::class)
class DebugDialogListenerTest {
    private val backend = AchievementsBackendStub()

    @After fun stop() {
        forgetAppProcess()
        backend.stop()
    }

    @Test fun aCancelledCacheRowIsNotCleared() {
        startAppProcess(backend.baseUrl.removeSuffix("/"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.navController.navigate(R.id.to_debug_menu)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Waits until the DebugFragment is the primary fragment and its view shows "Backend",
        // which happens only after navigation settles.
        val view = waitFor { (host.childFragmentManager.primaryNavigationFragment as? DebugFragment)?.view?.takeIf { "Backend" in shownTexts(it) } }
        // Scrolls the list that holds "Backend" to index 19 so that the cache row is composed and
        // can be found below.
        scrollToIndex(shownTexts(view).getValue("Backend"), 19)
        for (button in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            // The row is looked up anew each round, since the popup may have recomposed it.
            val row = waitFor { shownTexts(view)["Clear Tags cache"] }
            generateSequence(row) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
            val popup = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            popup.getButton(button).performClick()
            // Draining the main looper runs the button's handler before the next round opens
            // another popup.
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == main.getString(R.string.clear_tags_cache_success_message) } }
        // The calls are copied while holding the backend's monitor. A single DELETE shows that the
        // cancelled round sent nothing.
        assertEquals(listOf("DELETE /api/v1/cache/tags"), synchronized(backend) { backend.maintenanceCalls.toList() })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
