package viewmodels

import analytics2.AnalyticsTracker

/**
 * The details view models' analytics (NorsaLorViewModel and
 * ComicDetailViewModel take it): [logEvent] reports an event with its parameters through the app's
 * tracker, as the comic details' open handler logs the cover and read-button clicks.
 */
class LazyViewModel(private val tracker: AnalyticsTracker) {
    fun logEvent(name: String, params: Map<String, Any?>) = tracker.trackAction(name, params)
}
