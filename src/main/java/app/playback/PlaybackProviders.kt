package app.playback

import trackers.TrackerRegistry

/**
 * Used by playback.PlaybackCache: what its machines and their observers are built with (the history
 * observer's pair waits with that observer).
 */
class PlaybackProviders(val logger: PlaybackLogger, val streamSource: StreamSource) {
    class StreamSource(val source: TrackerRegistry)
}
