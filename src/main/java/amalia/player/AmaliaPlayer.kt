package amalia.player

import amalia.embed.EmbedType
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.audio.player.BooleanStateHolder
import app.player.AudioServiceClient
import audio.fetch.AudioItemRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import result.Failure
import result.ReactionResult

/**
 * The audio SDK's player as the app asks it to play: [play] fetches the item from the audio
 * backend and plays it in the player service, through the app's client of the service, and sets
 * the app's player controller so that the app shows its players. A failed fetch is reported and
 * nothing plays.
 */
class AmaliaPlayer internal constructor(
    private val repository: AudioItemRepository,
    private val client: AudioServiceClient,
    private val playerController: BooleanStateHolder,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun play(mcId: String, embedType: EmbedType) {
        scope.launch {
            when (val result = repository.fetchItem(mcId)) {
                is Failure -> Logger.report(result.e)
                is ReactionResult.Success -> {
                    val item = result.value.data ?: return@launch
                    val mediaItem = MediaItem.Builder()
                        .setMediaId(item.id)
                        .setMediaMetadata(
                            MediaMetadata.Builder()
                                .setTitle(item.title)
                                .setArtworkUri(item.imageUrl?.takeIf { it.isNotEmpty() }?.let(Uri::parse))
                                .build()
                        )
                        .setRequestMetadata(
                            MediaItem.RequestMetadata.Builder().setMediaUri(Uri.parse(item.audioUrl)).build()
                        )
                        .build()
                    client.connect { controller ->
                        controller.setMediaItem(mediaItem)
                        controller.prepare()
                        controller.play()
                        playerController.setFlag(true)
                    }
                }
            }
        }
    }
}
