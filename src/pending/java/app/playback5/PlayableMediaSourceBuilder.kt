package app.playback5

import ag.i1_2
import android.net.Uri
import app.bundle.bundleOf
import app.callbacks.SessionImpl
import app.factory.PlaybackFactory
import app.playable.AmaliaAudioPlayable
import app.session3.StreamResolver
import java.util.Collections
import playback.PlaybackCache
import x5.a0_2
import x5.b0_2
import x5.f0_2
import x5.h0_2
import x5.i0_2
import x5.u_2
import x5.w_2
import x5.x_2
import x5.z_2

class PlayableMediaSourceBuilder(
    val playable: AmaliaAudioPlayable,
    val mediaController: SessionImpl,
    val streamResolver: StreamResolver?,
    playbackFactory: PlaybackFactory?,
    val dataSourceResolver: PlaybackCache?,
) {

    val mediaSource: f0_2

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

        val clippingBuilder = u_2()
        val drmBuilder = a9.b_2()
        val emptyItems = i1_2.I
        val liveBuilder = x5.y_2()
        val drmConfig = b0_2.d

        val streamUri = if (streamUrl == null) null else Uri.parse(streamUrl)

        val metadataBuilder = h0_2()

        // an unparsable image URL is dropped
        val imageUrl = playable.imageUrl?.let { url ->
            try {
                Uri.parse(url)
            } catch (e: Exception) {
                null
            }
        }

        metadataBuilder.m = imageUrl
        metadataBuilder.a = playable.title
        metadataBuilder.f = playable.subtitle
        metadataBuilder.H = bundle
        val mediaItem = i0_2(metadataBuilder)

        a6.a_2.h(drmBuilder.e == null || drmBuilder.d != null)

        // Without a stream URL there is no local configuration, so the item carries only its id
        // and metadata. The drm part is added only when drmBuilder.d is set.
        val localConfiguration = if (streamUri != null) {
            a0_2(
                streamUri,
                null,
                if (drmBuilder.d != null) x_2(drmBuilder) else null,
                null,
                Collections.emptyList(),
                null,
                emptyItems,
                -9223372036854775807L,
            )
        } else {
            null
        }

        mediaSource = f0_2(
            performance,
            w_2(clippingBuilder),
            localConfiguration,
            z_2(liveBuilder),
            mediaItem,
            drmConfig,
        )
    }
}
