package app.homepage.discover

import app.analytics.EventTracker

/**
 * A click on the discover feed's [content], logged as EventTracker.trackCardClick
 * logs the homepage's (its form for the adapter's model waits in
 * src/pending/java/app/analytics/EventTrackerWaiting.kt): a tile as "tile_clicked" with its title
 * and tags, a question card as "qa_card_clicked", a comic's card as "reader_card_clicked" with its
 * comic's id; content of other kinds logs nothing. Used by the
 * discover view model's calls.
 */
internal suspend fun EventTracker.trackCardClick(content: HomepageContent) {
    val (eventName, properties) = when (content) {
        is Tile -> "tile_clicked" to mapOf("tile_title" to content.title, "tags" to content.tags.joinToString(","))
        is QuestionCard -> "qa_card_clicked" to mapOf("card_id" to content.id, "card_title" to content.title)
        is ComicCard -> "reader_card_clicked" to mapOf("comic_id" to content.comicId)
        else -> return
    }
    tracker.logEventSuspend(eventName, properties)
}
