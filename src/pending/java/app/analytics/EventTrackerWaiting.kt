package app.analytics

import analytics2.AnalyticsTracker
import app.homepage.AdventCalendarCard
import app.homepage.ArticleAction
import app.homepage.BirthdayCard
import app.homepage.CardBlockState
import app.homepage.ChannelAction
import app.homepage.HomepageContent
import app.homepage.ImageItem
import app.homepage.Item
import app.homepage.ReaderCard

/*
 * EventTracker's members that name classes not in the build yet (the homepage cards of
 * app.homepage), moved here unchanged as
 * extensions; trackDownloadDelete, which DownloadsViewModel calls, stays in the class. Each goes
 * back into EventTracker when what it names comes in.
 */
    suspend fun EventTracker.trackCardClick(item: Item) {
        // The first matching branch wins, so an item of several listed types is reported under the
        // earliest one. Item types not listed log nothing.
        val (eventName, properties) = when (item) {
            is ImageItem -> "image_card_clicked" to mapOf("card_id" to item.id, "card_title" to item.title)
            is CardBlockState -> "qa_card_clicked" to mapOf("card_id" to item.id, "card_title" to item.title)
            is BirthdayCard -> "birthday_card_clicked" to mapOf("card_id" to item.id, "card_title" to item.title)
            is AdventCalendarCard -> "advent_calendar_card_clicked" to mapOf("card_id" to item.id, "card_title" to item.title)
            is ReaderCard -> {
                // Only an ArticleAction content type is reported as "edition_id". Every other
                // content type, including ChannelAction, uses "comic_id".
                val idKey = if (item.contentType is ArticleAction) "edition_id" else "comic_id"
                // If the content type is neither action, an empty id is sent rather than skipping
                // the event.
                val idValue = (item.contentType as? ArticleAction)?.id
                    ?: (item.contentType as? ChannelAction)?.id
                    ?: ""
                "reader_card_clicked" to mapOf(idKey to idValue)
            }

            is HomepageContent -> "tile_clicked" to mapOf("tile_title" to item.subtitle, "tags" to item.items.joinToString(","))
            else -> return
        }

        tracker.logEventSuspend(eventName, properties)
    }
