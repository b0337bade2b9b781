/*
 * Runs playback for one playable behind the session API. Commands go through the
 * PlaybackConnection that the audio service client's connect callback sets, and state changes come
 * back through a PlayerStateListener that updates state and re-emits it on events. Until that
 * callback has set controller, play, setStartPosition and seekTo only log an error and return.
 * dispose cancels the scope and, when the connection still has a state machine, tells each
 * listener the state is now ReleasedState before detaching it.
 */
package app.player.session

import android.util.Log
import amalia.player.state.AudioPlayerState
import amalia.player.state.PlayerError
import amalia.player.state.ReleasedState
import amalia.player.state.UnstartedState
import app.logging.DebugLog
import app.playable.AmaliaAudioPlayable
import app.playable.StartPosition
import app.player.AudioServiceClient
import app.player.api.PlayerSessionApi
import app.player.state.DefaultPlayerConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PlayerSession(
    override val playable: AmaliaAudioPlayable,
    audioServiceClient: AudioServiceClient,
    private val connector: ComicHandler,
    dispatcher: CoroutineDispatcher
) : PlayerSessionApi {

    override var state: AudioPlayerState = AudioPlayerState(
        mediaId = playable.mediaId,
        playerConfigState = DefaultPlayerConfig,
        playbackState = UnstartedState
    )

    var controller: PlaybackConnection? = null
    val scope = CoroutineScope(dispatcher)
    /**
     * No replay and room for two buffered states: emit suspends once two are waiting for a slow
     * collector, and a collector that subscribes later sees only states emitted after it joined.
     */
    val mutableEvents = MutableSharedFlow<AudioPlayerState>(0, 2, BufferOverflow.SUSPEND)

    val events: SharedFlow<AudioPlayerState> = mutableEvents.asSharedFlow()

    init {
        // The connection may be set later, from the connect callback. Its state listener is attached
        // there, only while the connection has a machine (the compiled form, LambdaDispatcher kind 24).
        audioServiceClient.connect { controller = connector.connect(playable, it).apply { PlayerStateListener(this@PlayerSession).let { l -> mediaController?.let { listeners.add(l); it.addListener(l) } } } }
    }

    override fun dispose() {
        scope.cancel(CancellationException("Player disposed", null))
        controller?.run {
            val currentListeners = listeners
            mediaController?.let { machine ->
                scope.cancel(CancellationException("Player disposed", null))
                // Each listener gets a copy of the machine's last state with only the playback
                // state replaced, so mediaId and config are kept.
                val newState = machine.state.copy(playbackState = ReleasedState)
                currentListeners.forEach { listener ->
                    mediaController?.listeners?.remove(listener)
                    listener.onStateChanged(newState)
                }
                currentListeners.clear()
                // With mediaController cleared, a second dispose skips this block and
                // attachController no longer does anything.
                mediaController = null
            }
        }
    }

    override fun play() {
        runOnController { start() }
    }

    override fun setStartPosition(startPosition: StartPosition) {
        runOnController { this.setStartPosition(startPosition) }
    }

    override fun seekTo(startMs : Long) {
        val connection = controller
        if (connection == null) {
            DebugLog.log(Log.ERROR, this)
            return
        }

        // The seek is dispatched to the state machine first; the player itself seeks only if the
        // builder's stream resolver still reports the builder's playable.
        connection.attachController(
            PlayerError.SeekCommand(startMs),
            { it.mediaController.seekTo(startMs) }
        )
    }

    /**
     * Runs action with the connection as receiver, so the lambdas in play and setStartPosition
     * call PlaybackConnection's own methods.
     */
    private fun runOnController(action: PlaybackConnection.() -> Unit) {
        val connection = controller
        if (connection == null) {
            DebugLog.log(Log.ERROR, this)
            return
        }

        connection.action()
    }
}
