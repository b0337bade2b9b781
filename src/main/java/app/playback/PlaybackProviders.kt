package app.playback

import trackers.TrackerRegistry

/**
 * Held nowhere in the first commit; written from playback.PlaybackCache's lines: what its machines
 * and their observers are built with (the history observer's pair waits with that observer).
 */
class PlaybackProviders(val logger: PlaybackLogger, val streamSource: StreamSource) {
    class StreamSource(val source: TrackerRegistry)
}
