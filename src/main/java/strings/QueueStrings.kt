package strings

import app.model.Marker

/**
 * Held nowhere in the first commit; written from its caller (the queue header column,
 * app.playback.current.CurrentAudioHeader): the keys of the queue sheet's two section headers,
 * whose texts app.util3.resolveKeyText gives.
 */
object QueueStrings {
    val currentItemHeader: Marker = object : Marker {}
    val upcomingHeader: Marker = object : Marker {}
}
