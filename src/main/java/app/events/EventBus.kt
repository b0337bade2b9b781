package app.events

import app.analytics.PlaybackEvent

/** Held nowhere in the first commit; written from SeriesPlaybackHandler: hands a list event on to the app. */
fun interface EventBus {
    fun publish(event: PlaybackEvent)
}
