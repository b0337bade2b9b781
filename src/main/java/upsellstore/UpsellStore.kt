package upsellstore

import analytics2.AnalyticsTracker
import analytics2.Screen
import app.upsell.BottomSheetOpened
import app.upsell.ShowLogin
import navigator.OnboardingNavigator

/**
 * The subscription status screen's store (used by app.upsell.TrackerViewModel and UpsellScreen).
 * Each action dispatched to it is done in turn: the sheet's showing is tracked as the screen
 * "upsell" (the sheet's tag), a sign-in choice opens sign-in at its route. Any other value is
 * ignored.
 */
class UpsellStore(
    private val navigator: OnboardingNavigator,
    private val tracker: AnalyticsTracker,
) {
    fun dispatch(action: Any) {
        when (action) {
            BottomSheetOpened -> tracker.trackScreen(Screen("upsell", null, null))
            is ShowLogin -> navigator.openLogin(action.destination)
        }
    }
}
