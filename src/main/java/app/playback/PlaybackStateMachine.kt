/*
 * Holds the current AudioPlayerState for one playable and moves it forward by reducing each
 * dispatched action against the previous state. Actions reach the reducer directly or through the
 * PlayerError overload, which turns each kind into the matching PlayerAction. The reducer computes
 * a next state, stores it, and pushes it to every listener in the copy-on-write list. Progress is
 * carried from the old playback state into the new one through progressOf, so the order of
 * state-change and progress-update actions decides which progress a listener sees. Once the state
 * becomes ReleasedState, the listener list is emptied and later actions leave the state as it is.
 */
package app.playback

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import app.playable.AudioPlayable
import app.playable.PlaybackSource
import app.player.extensions.progressOf
import app.player.extensions.seekOriginOf
import app.player.logging.logEvent
import app.player.progress.LiveProgress
import amalia.player.progress.ParcelableData
import app.player.progress.PlaybackProgress
import app.player.progress.UnknownProgress
import app.player.state.*
import amalia.player.state.*
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioExoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException

/**
 * Reduces [PlayerAction]s into a new [AudioPlayerState] and notifies the registered
 * listeners after every dispatched action.
 */
class PlaybackStateMachine(
    val playable: AudioPlayable,
    private val logger: PlaybackLogger
) {

    /**
     * Starts unstarted with the default config. Only dispatch writes it, so every change passes
     * through the reducer and reaches the listeners.
     */
    var state = AudioPlayerState(
        mediaId = playable.mediaId,
        playerConfigState = DefaultPlayerConfig,
        playbackState = UnstartedState,
    )
        private set

    /**
     * Copy-on-write, so a listener added or removed while notification iterates does not disturb
     * the loop, which walks a snapshot. The list is cleared when the state reaches ReleasedState.
     */
    val listeners = CopyOnWriteArrayList<PlaybackListener>()
    private var defaultSource: PlaybackSource = PlaybackSource.Default

    fun addListener(listener: PlaybackListener) {
        listeners += listener
        // Replays the current state to the new listener at once, so it does not have to wait for
        // the next action to learn where playback stands.
        listener.onStateChanged(state = state)
    }

    /**
     * Release goes through the reducer like any other action, so listeners see ReleasedState once
     * before the list is cleared.
     */
    fun release() = dispatch(PlayerAction.Release)

    /** The same actions under the other version's names (PlaybackConnection dispatches these). */
    fun dispatch(action: PlayerError) = dispatch(
        when (action) {
            is PlayerError.SeekCommand -> PlayerAction.SeekTo(action.positionMs)
            is VolumeChange -> PlayerAction.SetVolume(action.volume)
            is PlaybackParametersChange -> PlayerAction.SetPlaybackRate(action.speed)
            is PlaybackStateChange -> PlayerAction.PlaybackStateChanged(action.playbackState, action.playWhenReady, action.isPlaying)
            is amalia.player.state.PlaybackErrorState -> PlayerAction.PlaybackErrorState(action.exception)
        }
    )

    /**
     * Reads the playback state once at the start and builds nextState from it. Each branch either
     * replaces nextState with a copy or leaves it untouched, so an action that does not apply
     * still ends in a notification carrying the unchanged state.
     */
    fun dispatch(action: PlayerAction) {
        val playbackState = state.playbackState
        var nextState = state

        // Inside with(state), copy and playerConfigState refer to the state as it was before this
        // action.
        with(state) {
            if (playbackState is ReleasedState) {
                // A released player ignores every further action
                action.toString()
                // Logged at error level while nextState stays equal to the current state.
                logEvent(Log.ERROR, logger)
            } else {
                when (action) {
                    is PlayerAction.PlaybackStateChanged -> {
                        // Maps the player's numeric state code. For example, STATE_READY with
                        // playing false turns a PlayingState into a PausedState holding the same
                        // progress.
                        val nextPlaybackState = when (action.code) {
                            Player.STATE_IDLE -> StoppedState
                            Player.STATE_BUFFERING -> BufferingState(
                                playWhenReady = action.playWhenReady,
                                progress = progressOf(playbackState)
                            )
                            Player.STATE_READY -> if (action.playing) {
                                PlayingState(progress = progressOf(playbackState))
                            } else {
                                PausedState(progress = progressOf(playbackState))
                            }
                            Player.STATE_ENDED -> CompletedState(progress = progressOf(playbackState))
                            else -> {
                                // An unrecognised code is logged and yields null, which keeps the
                                // current playback state.
                                logEvent(Log.ERROR, logger)
                                null
                            }
                        }
                        if (nextPlaybackState != null) {
                            nextState = copy(playbackState = nextPlaybackState)
                        }
                    }
                    is PlayerAction.ProgressUpdate -> {
                        // Normalises the raw figures. Live streams get LiveProgress, and a
                        // negative position or a duration of zero or less gets UnknownProgress. A
                        // speed outside 0..1 is stored as 0, so position 5000, duration 60000 and
                        // speed 1.5 become PlaybackProgress(5000, 60000, 0.0).
                        val progress: ParcelableData = when {
                            action.isLive -> LiveProgress
                            action.position < 0 -> UnknownProgress
                            action.duration <= 0 -> UnknownProgress
                            action.speed !in 0.0f..1.0f -> PlaybackProgress(action.position, action.duration, 0.0f)
                            else -> PlaybackProgress(action.position, action.duration, action.speed)
                        }
                        // Only states that carry progress accept the update, and any other state
                        // yields null and stays as it is. SeekingState is returned unchanged, so
                        // progress ticks do not replace the position it holds.
                        val nextPlaybackState: PlaybackState? = when (val progressState = playbackState as? ProgressState) {
                            null -> null
                            is PlayingState -> PlayingState(progress = progress)
                            is PausedState -> PausedState(progress = progress)
                            is BufferingState -> BufferingState(
                                playWhenReady = progressState.playWhenReady,
                                progress = progress
                            )
                            is CompletedState -> CompletedState(progress = progress)
                            is SeekingState -> progressState
                        }
                        if (nextPlaybackState != null) {
                            nextState = copy(playbackState = nextPlaybackState)
                        }
                    }
                    is PlayerAction.StopAction -> {
                        // Only an active state moves to StoppedState. Stopping an unstarted,
                        // stopped or released player changes nothing.
                        val nextPlaybackState = when (playbackState) {
                            is ActiveState -> StoppedState
                            is ReleasedState,
                            is StoppedState,
                            is UnstartedState -> null
                        }
                        if (nextPlaybackState != null) {
                            nextState = copy(playbackState = nextPlaybackState)
                        }
                    }
                    is PlayerAction.PauseAction -> {
                        // Pausing applies only while buffering or playing, and it keeps their
                        // progress. Every other state is left alone.
                        val nextPlaybackState = when (playbackState) {
                            is BufferingState,
                            is PlayingState ->
                                PausedState(progress = progressOf(playbackState))

                            is ErrorState,
                            is PausedState,
                            is SeekingState,
                            is CompletedState,
                            is LifecycleState -> {
                                // nothing happens
                                null
                            }
                        }
                        if (nextPlaybackState != null) {
                            nextState = copy(playbackState = nextPlaybackState)
                        }
                    }
                    is PlayerAction.SetVolume -> {
                        // The volume is stored as given, with no range check, in any playback
                        // state.
                        nextState = copy(
                            playerConfigState = playerConfigState.copy(volume = action.volume)
                        )
                    }
                    is PlayerAction.SeekTo -> {
                        // A seek is accepted only in a state that carries progress and only to a
                        // non-negative position. Otherwise the state is unchanged.
                        if (playbackState is ProgressState && action.position >= 0) {
                            // A known-duration progress keeps its duration and speed and takes the
                            // new position. For example, a seek to 30000 from
                            // PlaybackProgress(5000, 60000, 1.0) gives PlaybackProgress(30000,
                            // 60000, 1.0). Live and unknown progress carry over unchanged.
                            val progress = when (val progress = playbackState.progress) {
                                is PlaybackProgress -> PlaybackProgress(
                                    position = action.position,
                                    duration = progress.duration,
                                    speed = progress.speed
                                )
                                LiveProgress,
                                UnknownProgress -> progress
                                // ParcelableData, a Java interface, is not sealed: the compiler
                                // asks for a branch for its other kinds (none stands).
                                else -> progress
                            }
                            // SeekingState is built from seekOriginOf applied to the pre-seek
                            // state, together with the new progress.
                            nextState = copy(
                                playbackState = SeekingState(seekOriginOf(playbackState), progress)
                            )
                        }
                    }
                    is PlayerAction.Release -> {
                        nextState = copy(playbackState = ReleasedState)
                    }
                    is PlayerAction.PlaybackErrorState -> {
                        // The player's exception is mapped to an AmaliaException. The error
                        // replaces whatever state was current, unstarted or stopped ones included.
                        val exception = action.exception.toAmaliaException()
                        nextState = copy(playbackState = ErrorState(exception = exception))
                    }
                    is PlayerAction.SetPlaybackRate -> {
                        // Rate changes are ignored for live playables, so the config keeps its
                        // previous playbackRate.
                        if (!playable.isLive) {
                            nextState = copy(playerConfigState = playerConfigState.copy(playbackRate = action.playbackRate))
                        }
                    }
                }
            }
        }

        // The field is written before listeners run, so a listener that reads state sees the same
        // value it is handed.
        state = nextState
        listeners.forEach { it.onStateChanged(state = nextState) }
        // Clearing after notifying lets listeners receive ReleasedState once. A listener added
        // afterwards is told the released state at once and is dropped again after the next
        // dispatch notifies it.
        when (nextState.playbackState) {
            is ReleasedState -> listeners.clear()
            is StoppedState,
            is UnstartedState,
            is ActiveState -> {
                // do nothing
            }
        }
    }

    /**
     * An ExoPlaybackException whose direct cause is an HTTP 403 or 451 response becomes the geo
     * exception. Failing that, an UnknownHostException anywhere in its cause chain gives the
     * network exception, and any other Exo error gives the generic Exo exception. Every non-Exo
     * PlaybackException becomes the internal exception.
     */
    private fun PlaybackException.toAmaliaException(): AmaliaException {
        return when (this) {
            is ExoPlaybackException -> {
                val cause = this.cause
                // 403 Forbidden and 451 Unavailable For Legal Reasons are treated as geo-blocking
                val isGeoBlocked = cause is HttpDataSource.InvalidResponseCodeException &&
                    (cause.responseCode == 403 || cause.responseCode == 451)
                when {
                    isGeoBlocked -> AmaliaAudioGeoException()
                    // generateSequence starts with this exception and follows each cause until a
                    // null cause ends the chain. The geo check comes first, so a 403 or 451 wins
                    // even when a host lookup failure is also in the chain.
                    generateSequence<Throwable>(this) { it.cause }
                        .any { it is UnknownHostException } -> AmaliaAudioNetworkException()
                    else -> AmaliaAudioExoException()
                }
            }
            else -> AmaliaInternalException()
        }
    }
}
