package app.player.session

import android.util.Log
import amalia.player.state.PlayerError
import app.logging.DebugLog
import app.playable.AmaliaAudioPlayable
import app.playable.AtPosition
import app.playable.StartPosition
import app.playback5.PlayableMediaSourceBuilder
import app.playback.PlaybackListener
import app.playback.PlaybackStateMachine
import playback.PlaybackCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class PlaybackConnection(
    playable: AmaliaAudioPlayable,
    private val context: PlayableMediaSourceBuilder,
    playbackCache: PlaybackCache,
    dispatcher: CoroutineDispatcher
) {
    val scope = CoroutineScope(dispatcher)

    val listeners = ArrayList<PlaybackListener>()
    /**
     * Set to null by PlayerSession.dispose.
     */
    var mediaController: PlaybackStateMachine? = playbackCache.getOrCreate(
        playable
    )

    /**
     * Dispatches [action] to the state machine and runs [fallback] on the builder only while the
     * resolved stream still belongs to the builder's playable.
     */
    fun attachController(action: PlayerError, fallback: (PlayableMediaSourceBuilder) -> Unit) {

        // Nothing is dispatched once the machine is gone.
        mediaController?.let { controller ->
            controller.dispatch(action)

            val activeBuilder = context
            val resolved = activeBuilder.streamResolver?.current()

            // action is always dispatched when a machine exists. Only fallback depends on this
            // match.
            if (resolved?.uniqueKey == activeBuilder.playable.uniqueKey) {
                DebugLog.log(Log.INFO, this)
                fallback(activeBuilder)
            } else {
                // The stream belongs to another playable, so fallback is skipped.
                DebugLog.log(Log.INFO, this)
            }
        }
    }

    /** Used by PlayerSession.play: plays from the start. */
    fun start() = setStartPosition(AtPosition(0))

    /**
     * Used by PlayerSession.setStartPosition (the waiting LambdaDispatcher kind 25 is another
     * version's form): a controller that holds this playable plays on; otherwise the playable's
     * item is set at [startPosition], prepared and played.
     */
    fun setStartPosition(startPosition: StartPosition) {
        val controller = context.mediaController
        if (controller.currentMediaItem?.mediaId != context.playable.mediaId) {
            val positionMs = when (startPosition) {
                is AtPosition -> startPosition.position
            }
            controller.setMediaItem(context.mediaSource, positionMs)
            controller.prepare()
        }
        controller.play()
    }
}
