/*
 * Turns download, list and reader actions into analytics calls on the one injected
 * AnalyticsTracker. List and download actions become named events with a property map, while quiz
 * and recommendation pages in the reader are reported as screens of type OTHER. Each method builds
 * its map fresh on every call and keeps nothing between calls, so the calls may come in any order.
 */
package app.analytics

import analytics2.AnalyticsTracker
import analytics2.PageType
import analytics2.Screen
import app.coroutines4.PageItem
import app.coroutines4.PageSource
import contentrepo.ContentRepository
import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * Every event names the content with edition_* keys when it is an edition and with comic_* keys
 * otherwise, so the two kinds land under separate properties.
 */
@Suppress("HardcodedStringLiteral")
/**
 * The app's analytics events of downloads, lists, cards and reader pages. Its members that name
 * classes not in the build yet wait in src/pending/java/app/analytics/EventTrackerWaiting.kt.
 */
internal class EventTracker(val tracker: AnalyticsTracker) : ContentRepository {

    /**
     * Example: deleting edition "e7" titled "May" logs download_delete with {edition_id=e7,
     * edition_title=May}; with isEdition false the same values go under comic_id and comic_title.
     */
    suspend fun trackDownloadDelete(contentId: String, contentTitle: String, isEdition: Boolean) {
        val properties = if (isEdition) {
            mapOf(
                "edition_id" to contentId,
                "edition_title" to contentTitle
            )
        } else {
            mapOf(
                "comic_id" to contentId,
                "comic_title" to contentTitle
            )
        }
        tracker.logEventSuspend("download_delete", properties)
    }

    /**
     * Same key split as trackDownloadDelete, but the id, title and isEdition flag are read from
     * the collection row itself.
     */
    suspend fun trackRemoveFromList(item: CollectionViewItem) {
        val properties = if (item.isEdition) {
            mapOf(
                "edition_id" to item.id,
                "edition_title" to item.title
            )
        } else {
            mapOf(
                "comic_id" to item.id,
                "comic_title" to item.title
            )
        }
        tracker.logEventSuspend("remove_from_list", properties)
    }

    override suspend fun trackQuiz(item: PageItem, isScrollMode: Boolean, mode: ReaderMode) {
        // Only PageSource items are reported; any other PageItem returns without an event.
        if (item is PageSource) {
            // The content key follows the reader mode, so an Edition mode with id "e7" gives
            // edition_id=e7, and is_panel_mode carries isScrollMode as the text "true" or "false".
            val screen = Screen(
                title = "quiz",
                pageType = PageType.OTHER,
                parameters = mapOf(
                    (if (mode is ReaderMode.Edition) "edition_id" else "comic_id") to mode.id,
                    "card_id" to item.id,
                    "is_panel_mode" to isScrollMode.toString()
                )
            )
            tracker.trackScreenAndWait(screen)
        }
    }

    /**
     * Works like trackQuiz, but it names the recommended tag and tag group instead of the card,
     * sending both through toString.
     */
    override suspend fun trackRecommendation(item: PageItem, isScrollMode: Boolean, mode: ReaderMode) {
        if (item is PageSource) {
            val screen = Screen(
                title = "recommendation",
                pageType = PageType.OTHER,
                parameters = mapOf(
                    "tag_id" to item.tagId.toString(),
                    "taggroup_id" to item.tagGroupId.toString(),
                    (if (mode is ReaderMode.Edition) "edition_id" else "comic_id") to mode.id,
                    "is_panel_mode" to isScrollMode.toString()
                )
            )
            tracker.trackScreenAndWait(screen)
        }
    }
}
