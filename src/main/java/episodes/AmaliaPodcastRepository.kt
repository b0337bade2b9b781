package episodes

import audio.network.AudioItemFetcher
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import result.ReactionResult

/**
 * Held nowhere in the first commit; written from its caller (playback.podcast.PodcastIntentResolver):
 * a podcast episode from the audio backend, through the build's fetcher of one episode, its
 * failures unmapped (the resolver maps them).
 */
class AmaliaPodcastRepository(private val fetcher: AudioItemFetcher) {

    suspend fun getEpisode(contentId: String): ReactionResult<AmaliaAudioItemResponse> =
        fetcher.fetchAudioItem(contentId)
}
