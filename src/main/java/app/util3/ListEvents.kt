package app.util3

import app.analytics.PodcastType

/** The series handler's push paths build the list events through these. */
fun buildAddToListEvent(screenName: PodcastType, seriesId: String) = addToListEvent(screenName, seriesId, false)

fun buildRemoveFromListEvent(screenName: PodcastType, seriesId: String, viaFollow: Boolean) =
    removeFromListEvent(screenName, seriesId)
