/*
 * Dispatches BottomSheetOpened to the upsell store when the sheet calls onStart.
 */
package app.upsell

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import upsellstore.UpsellStore

class TrackerViewModel(
    val store: UpsellStore,
    val tracker: AnalyticsTracker
) : ViewModel() {
    fun onStart() {
        store.dispatch(BottomSheetOpened)
    }
}
