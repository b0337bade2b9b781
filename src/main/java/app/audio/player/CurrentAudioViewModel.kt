package app.audio.player

import app.playable.AmaliaAudioPlayable
import common.TrackingClient

/**
 * Used by CurrentAudioActionHandler (its share): the current
 * audio page's view model as the page's actions read it: the [currentItem] that plays, the
 * [tracker] whose client tracks the page's events, and the id of the item's series
 * (CurrentSeriesOpener's), null when it has none.
 */
interface CurrentAudioViewModel {
    val currentItem: AmaliaAudioPlayable?
    val tracker: Tracker

    fun currentSeriesId(): String?

    interface Tracker {
        val client: TrackingClient
    }
}

/** Used by CurrentAudioActionHandler: folds the page. */
fun interface CurrentAudioPageController {
    fun setExpanded(expanded: Boolean)
}
