/*
 * Parcelable audio item that carries its streams, display text, sharing and disclaimer data, and
 * tracking data. Its content type is derived from which kind of typeData it holds, and uniqueKey
 * combines that type's id with mediaId.
 */
package app.playable

import android.os.Parcelable
import app.stream.AmaliaAudioStream
import app.stream.StreamType
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.ShareInfo

@Parcelize
data class AmaliaAudioPlayable(
    override val mediaId: String,
    val queueId: String?,
    override val trackingId: String,
    val authCheckId: String,
    val streamType: StreamType,
    val streams: List<AmaliaAudioStream>,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val isPremium: Boolean,
    override val isLive: Boolean,
    val publicationTimestamp: Long,
    val shareInfo: ShareInfo?,
    val descriptionHtml: String?,
    val disclaimer: Disclaimer?,
    val typeData: TrackingParameters,
    val trackingParameters: AudioTrackingParameters,
) : Parcelable, AudioPlayable {
    /**
     * This when has no else branch, so any new TrackingParameters subtype needs its own branch
     * here.
     */
    val contentType: ContentType
        get() = when (typeData) {
            ArticleTypeData -> ContentType.Article
            is Podcast -> ContentType.Podcast
            DefaultTrackingParameters -> ContentType.Radio
        }

    /**
     * The same mediaId under two content types gives two different keys, for example the Podcast
     * id, a colon and the mediaId.
     */
    override val uniqueKey: String
        get() = "${contentType.id}:$mediaId"
}
