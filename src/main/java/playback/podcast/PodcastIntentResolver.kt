/*
 * Turns a podcast intent into a playback result by loading the episode for its content id from the
 * repository. If the load succeeds, the factory builds a playable from the episode, queue id and
 * tracking parameters. If it fails, the error is converted to an AmaliaException and wrapped as a
 * failure.
 */
package playback.podcast

import episodes.AmaliaPlayableFactory
import episodes.AmaliaPodcastRepository
import errors.PlaybackErrorMapper
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException
import result.Failure as OutcomeFailure
import result.ReactionResult.Success as OutcomeSuccess

class PodcastIntentResolver(
    private val repository: AmaliaPodcastRepository,
    private val playableFactory: AmaliaPlayableFactory,
    private val errorMapper: PlaybackErrorMapper
) {

    suspend fun resolve(intent: PodcastIntent): PlaybackResult =
        when (val result = repository.getEpisode(intent.contentId)) {
            is OutcomeSuccess -> Success(playableFactory.create(result.value, intent.queueId, intent.trackingParameters))
            is OutcomeFailure -> Failure(result.e.toException())
        }

    /**
     * An existing AmaliaException passes through unchanged. For example, an HTTP 404 becomes
     * AmaliaAudioApiException(404), and any unrecognised throwable becomes an
     * AmaliaInternalException.
     */
    private fun Throwable.toException(): AmaliaException = when (this) {
        is AmaliaException -> this
        is AmaliaNetworkException.NetworkError -> AmaliaAudioNetworkException()
        // 403 and 451 are reported as geo restrictions, any other status as an API error
        is AmaliaNetworkException.HttpError ->
            if (errorCode != 403 && errorCode != 451) AmaliaAudioApiException(errorCode) else AmaliaAudioGeoException()
        else -> AmaliaInternalException()
    }
}
