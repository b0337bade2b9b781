package app.player.session

import androidx.media3.session.MediaController
import app.factory.PlaybackFactory
import app.playable.AmaliaAudioPlayable
import app.playback5.PlayableMediaSourceBuilder
import app.session3.StreamResolver
import kotlinx.coroutines.CoroutineDispatcher
import playback.PlaybackCache

/**
 * Used by PlayerSession's one call: its connector, which links a playable to the connected
 * service's controller through the playable's Media3 item and its cached state machine.
 */
class ComicHandler(
    private val streamResolver: StreamResolver?,
    private val playbackFactory: PlaybackFactory?,
    private val playbackCache: PlaybackCache,
    private val dispatcher: CoroutineDispatcher,
) {
    fun connect(playable: AmaliaAudioPlayable, mediaController: MediaController) = PlaybackConnection(
        playable,
        PlayableMediaSourceBuilder(playable, mediaController, streamResolver, playbackFactory, playbackCache),
        playbackCache,
        dispatcher,
    )
}
