package episodeapi

import amalia.podcast.data.AmaliaPodcastEpisode
import audio.fetch.AudioItemRepository
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import result.Failure
import result.ReactionResult

/**
 * The audio backend's podcast episodes (for app.continuation.EpisodeAccessStore) through the item
 * repository, which resolves an episode's mcId ([idService]'s fetchItemId) and fetches one
 * episode, here as the SDK's episode model.
 */
class EpisodeApi internal constructor(internal val idService: AudioItemRepository) {

    suspend fun fetchEpisode(mcId: String): ReactionResult<AmaliaPodcastEpisode> =
        when (val result = idService.fetchItem(mcId)) {
            is Failure -> result
            is ReactionResult.Success -> {
                val data = result.value.data ?: return Failure(AmaliaNetworkException.SerializationError)
                val show = data.show
                ReactionResult.Success(
                    AmaliaPodcastEpisode(
                        data.id, data.title, data.imageUrl, data.description, data.descriptionHtml.orEmpty(),
                        data.season, data.episode, data.durationMs, data.publicationTimeStampMs,
                        result.value.shareInfo, data.audioUrl, data.vodcast?.videoUrl, data.contentAccessCategory,
                        show?.title, show?.id, show?.image?.buildUrl(), show?.numberOfClips, show?.urn, data.urn,
                        show?.followable,
                    )
                )
            }
        }
}
