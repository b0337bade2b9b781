package trackers

import app.player.tracking.PlaybackTrackerState as PlaybackTracker
import kotlinx.coroutines.CoroutineScope

/**
 * One PlaybackTracker per tracking id, and what a new one is built from (used by
 * playerobserver.PlayerStateObserver).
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
