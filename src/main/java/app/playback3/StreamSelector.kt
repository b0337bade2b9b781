package app.playback3

import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import app.playable.AmaliaAudioPlayable
import model.StandardPlayback
import player.PlayerCoordinator
import stream.StreamType

/**
 * Selects the requested [StreamType] on an Amalia audio playable before playback.
 *
 * This component is responsible for:
 * - inspecting the available streams of a given playable
 * - validating that a requested stream type exists
 * - handing the playable to the [PlayerCoordinator]
 *
 * It does NOT fetch streams.
 */
class StreamSelector(
    val coordinator: CoroutineDispatcher,
    val playerCoordinator: PlayerCoordinator,
) {
    /**
     * Selects [streamType] on the given [playable] when one of its streams has that type.
     *
     * If the stream type is missing, an error is logged and the playable is kept as it is.
     *
     * In both cases the playable is then passed to the [playerCoordinator] on [coordinator].
     */
    suspend fun ensureStreamType(
        playable: AmaliaAudioPlayable,
        streamType: StreamType,
    ) {
        // Matches on type alone; the first stream of that type is not otherwise picked out.
        val exists = playable.streams.any { it.type == streamType }
        val finalState =
            if (exists) {
                // The copy leaves the caller's playable unchanged.
                playable.copy(streamType = streamType)
            } else {
                Logger.log(Log.ERROR, this)
                // The playable still plays with its existing selected stream.
                playable
            }

        // Suspends until play returns on the dispatcher.
        withContext(coordinator) { playerCoordinator.play(finalState, StandardPlayback) }
    }
}
