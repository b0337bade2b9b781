/*
 * Serializable wrapper holding the list of audio items that make up a podcast episode queue.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.model.network

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse

@Serializable
internal data class PodcastEpisodeQueueDto(
    val podcastEpisodes: List<AmaliaAudioItemResponse>
)
