package app.advent

import analytics2.AnalyticsTracker
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType

/**
 * Used by its caller, the discover screen's next
 * (profile.overview.ActionDispatcher kind 1): the discover category's events, an action each.
 */
class DiscoverTracker(private val tracker: AnalyticsTracker) {
    /** More of the category's items are asked for. */
    fun trackLoadMore(categoryId: Int?, type: DiscoverCategoryType) =
        tracker.trackAction("discover_category_load_more", mapOf("category_id" to categoryId, "category_title" to type.title))
}
