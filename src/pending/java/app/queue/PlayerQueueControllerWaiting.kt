// PlayerQueueController: setStreamType moved aside unchanged. It is written against other versions
// of ScopedStateFactory (`playableSource.current()`, `playerState` with progress, queue and
// settings; the build's factory has sessionSource and createState(scope)) and of PlayerSession (a
// four-argument constructor and `copy(progress)`; the build's session takes the playable, audio
// service client, connector and dispatcher), and names `app.playback.positionOf`, `app.ui.log`,
// `playPlayable` and `toMillisOrNull`, held nowhere; its callers (app/savedstate RestarterObserver,
// app/flow TaskLambdaWaiting.kt) wait. It goes back when these are known.
package app.queue

import app.playback.positionOf
import app.player.session.PlayerSession
import app.stream.StreamType
import app.ui.log
import app.ui.playPlayable
import app.ui.toMillisOrNull

    /** Plays the current playable again with its stream of the given type, keeping the progress. */
    fun setStreamType(streamType: StreamType) {
        // Snapshot of the current playable and player state. Returns without switching when there
        // is no current playable.
        val sessionToCopyProgressFrom = playbackState.playableSource.current()?.let { playable ->
            val playerState = playbackState.playerState
            PlayerSession(playable, playerState.progress, playerState.queue, playerState.settings)
        } ?: return
        // Also returns when the position cannot be converted to milliseconds.
        val progressAtSwitchTime = toMillisOrNull(positionOf(sessionToCopyProgressFrom.progress)) ?: return

        val playableWithUpdatedStream = sessionToCopyProgressFrom
            .playable
            .streams
            .find { stream ->
                stream.type == streamType
            }
            ?.let {
                // Only the stream type changes. If the playable offers no stream of that type,
                // this logs and returns without switching.
                sessionToCopyProgressFrom.playable.copy(typeData = streamType)
            }
            ?: run {
                log(6, this)
                return
            }

        playPlayable(playerCoordinator, playableWithUpdatedStream) {
            sessionToCopyProgressFrom.copy(progressAtSwitchTime)
        }
    }
