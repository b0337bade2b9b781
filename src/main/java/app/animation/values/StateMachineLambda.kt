package app.animation.values

import app.playable.AudioTrackingParameters
import app.playable.PlaybackMode
import app.playable.PlayerPlaybackMode
import app.playable2.PodcastItem
import app.playback3.StreamLoader
import app.stream.StreamType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Used by app.media2.MediaStreamResolver, which runs it on
 * the loader's dispatcher: loads a podcast queue item's episode by its id, with the requested and
 * the active playable's modes, the item's queue id and the active stream type.
 */
internal class StateMachineLambda(
    private val loader: StreamLoader,
    private val item: PodcastItem,
    private val playbackMode: PlaybackMode,
    private val playerPlaybackMode: PlayerPlaybackMode,
    private val streamType: StreamType,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.loadStream(item.id, AudioTrackingParameters(playbackMode, playerPlaybackMode), { item.queueId }, streamType)
    }
}
