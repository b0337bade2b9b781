package app.events

import app.analytics.PlaybackEvent

/** Used by SeriesPlaybackHandler: hands a list event on to the app. */
fun interface EventBus {
    fun publish(event: PlaybackEvent)
}
