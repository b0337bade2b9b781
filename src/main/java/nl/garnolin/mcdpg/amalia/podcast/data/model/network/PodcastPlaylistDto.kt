/*
 * Serializable podcast playlist carrying its episodes as audio items, plus title, image,
 * description, id and a clip count stored separately from the episode list.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.model.network

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.model.Image

@Serializable
internal data class PodcastPlaylistDto(
    val episodes: List<AmaliaAudioItemResponse>,
    val title: String,
    val image: Image,
    val numberOfClips: Int,
    val description: String,
    val id: String
)
