package podcastdata

import amalia.podcast.data.AmaliaPodcastEpisode
import app.playable.AmaliaAudioPlayable
import app.playable.AudioTrackingParameters
import app.playable.Podcast
import app.stream.AmaliaAudioStream
import app.stream.StreamType
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * app.podcast2.PodcastViewModel takes one and reads nothing of it; for
 * app.podcast4.PodcastEmbedViewModel: an episode as the player's playable, its audio as the
 * one stream, under the id it was asked for, with the caller's tracking.
 */
class PodcastRepository {

    fun toPlayable(podcast: AmaliaPodcastEpisode, id: String, tracking: AudioTrackingParameters) = AmaliaAudioPlayable(
        mediaId = id,
        queueId = null,
        trackingId = podcast.mcId,
        authCheckId = podcast.mcId,
        streamType = StreamType.Audio,
        streams = listOf(AmaliaAudioStream(podcast.audioUrl, StreamType.Audio)),
        imageUrl = podcast.imageUrl,
        title = podcast.title,
        subtitle = podcast.seriesName,
        isPremium = podcast.contentAccessCategory != ContentAccessCategory.Free,
        isLive = false,
        publicationTimestamp = podcast.publicationTimeStampMillis,
        shareInfo = podcast.shareInfo,
        descriptionHtml = podcast.descriptionHtml,
        disclaimer = null,
        typeData = Podcast(
            podcast.seriesName, podcast.seriesImage, podcast.seriesId, podcast.seriesUrn,
            podcast.seriesEpisodeCount, podcast.episode, podcast.episodeUrn, podcast.isSeriesFollowable == true,
        ),
        trackingParameters = tracking,
    )
}
