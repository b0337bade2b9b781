package app.analytics

import analytics2.AnalyticsTracker

@Suppress("HardcodedStringLiteral")
/**
 * The app's analytics events of downloads, lists, cards and reader pages. Its members that name
 * classes not in the build yet wait in src/pending/java/app/analytics/EventTrackerWaiting.kt.
 */
internal class EventTracker(val tracker: AnalyticsTracker) {

    /**
     * Uses the same key scheme as trackRemoveFromList, so both events can be joined on the same
     * ids.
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
     * isEdition decides the key prefix, giving edition_id/edition_title or comic_id/comic_title.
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
}
