package strings

import app.model.Marker

/**
 * The keys of the queue sheet's two section headers, whose texts app.util3.resolveKeyText gives
 * (used by the queue header column, app.playback.current.CurrentAudioHeader).
 */
object QueueStrings {
    val currentItemHeader: Marker = object : Marker {}
    val upcomingHeader: Marker = object : Marker {}
}
