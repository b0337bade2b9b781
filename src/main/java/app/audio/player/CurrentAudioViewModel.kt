package app.audio.player

import app.playable.AmaliaAudioPlayable
import common.TrackingClient

/**
 * Held nowhere in the first commit; written from CurrentAudioActionHandler (its share): the current
 * audio page's view model as the page's actions read it: the [currentItem] that plays and the
 * [tracker] whose client tracks the page's events.
 */
interface CurrentAudioViewModel {
    val currentItem: AmaliaAudioPlayable?
    val tracker: Tracker

    interface Tracker {
        val client: TrackingClient
    }
}

/** Held nowhere in the first commit; written from CurrentAudioActionHandler: folds the page. */
fun interface CurrentAudioPageController {
    fun setExpanded(expanded: Boolean)
}
