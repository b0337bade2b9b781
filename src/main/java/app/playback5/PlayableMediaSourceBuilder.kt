package app.playback5

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import app.factory.PlaybackFactory
import app.playable.AmaliaAudioPlayable
import app.session3.StreamResolver
import playback.PlaybackCache

class PlayableMediaSourceBuilder(
    val playable: AmaliaAudioPlayable,
    val mediaController: MediaController,
    val streamResolver: StreamResolver?,
    playbackFactory: PlaybackFactory?,
    val dataSourceResolver: PlaybackCache?,
) {

    val mediaSource: MediaItem

    init {

        // The media id becomes the media item id and names the playable in the error message.
        val performance = playable.mediaId

        val bundle = bundleOf("playable" to playable)

        val streamType = playable.streamType

        // The first stream whose type matches the playable's stream type is used; if none matches,
        // construction throws IllegalStateException.
        val stream = playable.streams.find { stream ->
            stream.type == streamType
        } ?: error("No stream found for type $streamType in audio playable $performance")

        val streamUrl = stream.url

        val streamUri = if (streamUrl == null) null else Uri.parse(streamUrl)

        val metadataBuilder = MediaMetadata.Builder()

        // an unparsable image URL is dropped
        val imageUrl = playable.imageUrl?.let { url ->
            try {
                Uri.parse(url)
            } catch (e: Exception) {
                null
            }
        }

        metadataBuilder.setArtworkUri(imageUrl)
        metadataBuilder.setTitle(playable.title)
        metadataBuilder.setSubtitle(playable.subtitle)
        metadataBuilder.setExtras(bundle)
        val mediaItem = metadataBuilder.build()

        // Without a stream URL there is no local configuration, so the item carries only its id
        // and metadata. Its clipping, live, drm and request parts are Media3's defaults (no drm
        // scheme, so no drm part).
        mediaSource = MediaItem.Builder()
            .setMediaId(performance)
            .setUri(streamUri)
            .setMediaMetadata(mediaItem)
            .build()
    }
}
