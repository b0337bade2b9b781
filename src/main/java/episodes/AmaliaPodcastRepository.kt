package episodes

import audio.network.AudioItemFetcher
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import result.ReactionResult

/**
 * A podcast episode from the audio backend (for playback.podcast.PodcastIntentResolver), through
 * the fetcher of one episode, its failures unmapped (the resolver maps them).
 */
class AmaliaPodcastRepository(private val fetcher: AudioItemFetcher) {

    suspend fun getEpisode(contentId: String): ReactionResult<AmaliaAudioItemResponse> =
        fetcher.fetchAudioItem(contentId)
}
