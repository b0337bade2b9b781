package nl.garnolin.donaldduck.presentation.profile.debug

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.header.Header
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.header.HeaderConfigurationDialogFragment
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.scrollToIndex
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.json.JSONObject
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
import ui.debugheader.HeaderAdapter
import java.time.Duration

/**
 * The developer menu's log level header row opens the header configuration dialog: its switch shows
 * the headers on and turns them off, its add row asks for a header's name, a row's value is kept
 * and a swiped row goes, and a rotation does not open the key popup again; the app's requests carry what is kept (app.interceptor.ClubHolder).
 */
@RunWith(RobolectricTestRunner::class)
class HeaderConfigurationDialogTest {
    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        forgetAppProcess()
    }

    @Test fun theDialogTurnsTheHeadersOffAndKeepsAnAddedHeader() {
        val storage = (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).environmentStorage.get() as BfmEnvironmentStore
        runBlocking { storage.genericPreferences.put(BfmEnvironmentStore.logLevelHeaderKey, true) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.navController.navigate(R.id.to_debug_menu)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val title = main.getString(R.string.log_level_popup_title)
        val menu = waitFor { (host.childFragmentManager.primaryNavigationFragment as? DebugFragment)?.takeIf { it.view != null } }
        // The rows come once the view model has read them; the grid then scrolls to its logging rows.
        scrollToIndex(waitFor { shownTexts(menu.view)["Backend"] }, 15)
        val row = waitFor { shownTexts(menu.view)[title] }
        generateSequence(row) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val dialog = waitFor { host.childFragmentManager.fragments.filterIsInstance<HeaderConfigurationDialogFragment>().firstOrNull()?.takeIf { it.binding != null } }
        // The switch is clicked once the dialog's start has read the stored state (its rows come
        // after it): that read's late "on" would check the switch again, whose listener stores it.
        val list = dialog.binding!!.recyclerView
        waitFor { list.findViewHolderForAdapterPosition(0) }
        // The stored "on" checks the switch, whose listener then changes nothing.
        waitFor { Unit.takeIf { dialog.binding!!.enabledSwitch.isChecked } }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); assertTrue(runBlocking { storage.isLogLevelHeaderEnabled() }) }
        dialog.binding!!.enabledSwitch.performClick()
        waitFor { Unit.takeIf { !runBlocking { storage.isLogLevelHeaderEnabled() } } }

        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.Button>(R.id.button) }.performClick()
        val popup = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        popup.findViewById<EditText>(R.id.field)!!.setText("X-Log-Level")
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { runBlocking { storage.genericPreferences.get(BfmEnvironmentStore.logLevelHeaderValueKey) } }

        shadowOf(Looper.getMainLooper()).idle()
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<EditText>(R.id.field)?.takeIf { list.adapter!!.itemCount == 2 } }
            .setText("debug")
        val stored = waitFor { runBlocking { storage.genericPreferences.get(BfmEnvironmentStore.logLevelHeaderValueKey) }?.takeIf { "debug" in it } }
        assertEquals("debug", JSONObject(stored).getString("X-Log-Level"))

        // A header row swiped to the left is removed (the dialog's swipe callback); the list's own
        // animations run on the clock, which is moved on. The swipe waits for the row of the stored
        // value: a list that comes later replaces the swiped row, whose swipe then removes nothing.
        val looper = shadowOf(Looper.getMainLooper())
        waitFor { looper.idleFor(Duration.ofSeconds(1)); Unit.takeIf { (list.adapter as HeaderAdapter).currentList[0] == Header("X-Log-Level", "debug") && !list.isAnimating } }
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        val (t, y, x) = Triple(SystemClock.uptimeMillis(), header.top + header.height / 2f, list.width - 10f)
        for (i in 0..10) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, x - (list.width - 20f) * i / 10, y, 0))
        }
        waitFor { looper.idleFor(Duration.ofMillis(100)); runBlocking { storage.genericPreferences.get(BfmEnvironmentStore.logLevelHeaderValueKey) }?.takeIf { "X-Log-Level" !in it } }
        // A rotation makes the dialog again: the key popup, closed above, does not open again.
        controller.recreate()
        waitFor { (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<HeaderConfigurationDialogFragment>().firstOrNull()?.binding }
        looper.idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog && it.isShowing })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
