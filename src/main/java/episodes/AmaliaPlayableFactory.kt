/*
 * Turns one fetched audio-backend episode response into the player's playable in a single call,
 * keeping no state between calls. The response's data supplies the ids, texts, image, stream and
 * podcast details, while its share info comes from the response itself. The show's title feeds
 * both the subtitle and the series name.
 */
package episodes

import app.playable.AmaliaAudioPlayable
import app.playable.AudioTrackingParameters
import app.playable.Podcast
import app.stream.AmaliaAudioStream
import app.stream.StreamType
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * The player's playable of a fetched episode (playback.podcast.PodcastIntentResolver makes it),
 * its audio as the one stream, with the intent's queue and tracking parameters.
 */
class AmaliaPlayableFactory {

    fun create(
        episode: AmaliaAudioItemResponse,
        queueId: String?,
        trackingParameters: AudioTrackingParameters,
    ): AmaliaAudioPlayable {
        // A response without data falls back to a new empty Data, so a playable is still built
        // from that object's values instead of failing.
        val data = episode.data ?: AmaliaAudioItemResponse.Data()
        // The episode id serves as media, tracking and auth-check id alike. Premium means any
        // access category other than Free. Followable holds only when the show says true, so a
        // missing show or flag gives false.
        return AmaliaAudioPlayable(
            mediaId = data.id,
            queueId = queueId,
            trackingId = data.id,
            authCheckId = data.id,
            streamType = StreamType.Audio,
            streams = listOf(AmaliaAudioStream(data.audioUrl, StreamType.Audio)),
            imageUrl = data.imageUrl,
            title = data.title,
            subtitle = data.show?.title,
            isPremium = data.contentAccessCategory != ContentAccessCategory.Free,
            isLive = false,
            publicationTimestamp = data.publicationTimeStampMs,
            shareInfo = episode.shareInfo,
            descriptionHtml = data.descriptionHtml,
            disclaimer = null,
            typeData = Podcast(
                seriesName = data.show?.title,
                seriesImage = data.show?.image?.buildUrl(),
                seriesId = data.show?.id,
                seriesUrn = data.show?.urn,
                seriesEpisodeCount = data.show?.numberOfClips,
                episodeNumber = data.episode,
                episodeUrn = data.urn,
                isSeriesFollowable = data.show?.followable == true,
            ),
            trackingParameters = trackingParameters,
        )
    }
}
