/*
 * Gathers the user id, login state and orientation from the tracker's user service and joins them
 * with the screen's name, page type and parameters. It then passes the result both to the prefs
 * provider's screenInfo and as a screen_info event.
 */
package analytics

import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.l1_2
import com.google.firebase.analytics.FirebaseAnalytics
import analytics2.AnalyticsTracker
import analytics2.Screen
import logging.info
import util.getRecommendationBySlug

class ScreenInfoLogger(
    private val tracker: AnalyticsTracker,
    private val screen: Screen
) {
    suspend operator fun invoke() {
        tracker.sessionProvider.get()
        val telephoneNumber = tracker.userService.get().accountSession.userStore.getUserId()
        val loggedIn = tracker.userService.get().accountSession.isLoggedIn()
        val currentTheme = tracker.userService.get().currentOrientation

        val info = getRecommendationBySlug("screen_name" to screen.title, "page_type" to screen.pageType?.kind)
        // Runs only when the screen has parameters, whose pairs go through the same helper as the
        // two fixed entries.
        screen.parameters?.let { info.putAll(getRecommendationBySlug(*it.toList().toTypedArray())) }

        // account_id is omitted when no user id is present, while logged_in and orientation are
        // always set.
        if (telephoneNumber != null) {
            info.putString("account_id", telephoneNumber)
        }
        info.putBoolean("logged_in", loggedIn)
        info.putString("orientation", currentTheme)
        val eventGroup = tracker.prefsProvider.get()
        eventGroup.screenInfo(screen.title, info.info())
        // Logs the "screen_info" event through the measurement client.
        val measurement: l1_2 = FirebaseAnalytics.getInstance(tracker.context).a
        measurement.c(g1_2(measurement, null, null, "screen_info", info, false, true))
    }
}
