package trackers

import app.player.tracking.PlaybackTrackerState as PlaybackTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Held nowhere in the first commit; written from playerobserver.PlayerStateObserver: one
 * PlaybackTracker per tracking id, and what a new one is built from.
 */
class TrackerRegistry internal constructor(internal val config: Config) {
    internal val trackers = mutableMapOf<String, PlaybackTracker>()

    internal class Config(
        val reporter: PlaybackTracker.Reporter,
        val analytics: PlaybackTracker.Analytics,
        val eventSink: PlaybackTracker.EventSink,
        val scope: CoroutineScope
    )
}
