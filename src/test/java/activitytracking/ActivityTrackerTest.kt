/*
 * Checks that ActivityTracker shows texts emitted on ScreenStateHolder's state as toasts on the
 * resumed activity, counted through Robolectric's ShadowToast. The tracker's scope gets
 * Dispatchers.Unconfined for both its dispatchers, so the test needs no extra thread or looper
 * step before it counts the toasts.
 */
package activitytracking

import android.app.Activity
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ui.text.ClosableScope
import ui.text.LiteralText

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {

    @Test
    fun alertsReachTheResumedActivityOnce() = runBlocking {
        val alerts = ScreenStateHolder()
        val tracker = ActivityTracker(alerts, ClosableScope(Dispatchers.Unconfined, Dispatchers.Unconfined))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        tracker.onActivityResumed(activity)

        alerts.state.emit(LiteralText("Only in the free version"))
        // The same text is emitted a second time, yet the count must stay at one toast.
        alerts.state.emit(LiteralText("Only in the free version"))

        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Only in the free version", (ShadowToast.getLatestToast().view as TextView).text.toString())
        tracker.onActivityStopped(activity)
    }

    /** A second screen of the same class opens over the first: the first one's stop leaves the second's alerts on. */
    @Test
    fun alertsReachTheSecondInstanceAfterTheFirstStops() = runBlocking {
        val alerts = ScreenStateHolder()
        val tracker = ActivityTracker(alerts, ClosableScope(Dispatchers.Unconfined, Dispatchers.Unconfined))
        val first = Robolectric.buildActivity(Activity::class.java).setup().get()
        val second = Robolectric.buildActivity(Activity::class.java).setup().get()
        tracker.onActivityResumed(first)
        tracker.onActivityResumed(second)
        // The second activity was resumed after the first, so stopping the first must leave the
        // second receiving alerts: one toast follows.
        tracker.onActivityStopped(first)

        alerts.state.emit(LiteralText("Only in the free version"))

        assertEquals(1, ShadowToast.shownToastCount())
        tracker.onActivityStopped(second)
    }
}
