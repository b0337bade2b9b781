package app.player.logging

import amalia.player.state.AudioPlayerState
import app.playback.PlaybackLogger

/**
 * Hands this state to [logger] at the given android.util.Log [level].
 */
fun AudioPlayerState.logEvent(level: Int, logger: PlaybackLogger) {
    logger.log(level, toString())
}
