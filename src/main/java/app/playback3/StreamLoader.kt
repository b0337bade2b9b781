/*
 * Loads a playable for playback. It resolves the playable through the PodcastIntentResolver,
 * checks access for its ID, and then takes one of two paths. When access is allowed,
 * StreamSelector selects the requested stream type and starts standard playback. When access is
 * denied, a premium placeholder stream is put in front and the playable is played as placeholder
 * playback. If resolution fails, or the premium config or episode is missing, loadStream returns
 * without playing anything.
 */
package app.playback3

import access.AuthIntent
import app.auth5.AuthChecker
import audio.fetch.AudioConfigLoader
import fetch.StreamFetcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.playable.AmaliaAudioPlayable
import app.playable.AudioTrackingParameters
import model.PlaceholderPlayback
import playback.podcast.Failure
import playback.podcast.PodcastIntent
import playback.podcast.PodcastIntentResolver
import playback.podcast.Success
import provider.TrackingProvider
import repository.PlayableRepository
import app.stream.AmaliaAudioStream
import stream.StreamType

/**
 * Resolves and loads the appropriate stream for a given playable.
 * Fetches playable metadata, evaluates access rights, loads premium configuration,
 * and delegates to the stream handler.
 */
internal class StreamLoader(
    private val playableRepository: PlayableRepository,
    private val premiumRepository: AudioConfigLoader,
    private val streamRepository: StreamFetcher,
    private val tracking: PodcastIntentResolver,
    private val authHandler: AuthChecker,
    val coordinator: CoroutineDispatcher,
    private val streamHandler: StreamSelector,
) {
    /**
     * Loads the stream for the given playable ID.
     */
    suspend fun loadStream(
        playableId: String,
        params: AudioTrackingParameters,
        trackingProvider: TrackingProvider,
        streamType: StreamType,
    ) {
        // A Failure from the resolver becomes null here, so loadStream stops before any access
        // check or playback.
        val playable =
            fetchStream(PodcastIntent(playableId, trackingProvider.provide(), params))
                ?: return
        // Only the playable ID goes into the access check; tracking data and parameters are not
        // used for it.
        val isAllowed =
            authHandler.isAllowed(
                AuthIntent(playableId),
            )

        if (isAllowed) {
            streamHandler.ensureStreamType(playable, streamType)
        } else {
            // A denied playable with no premium config or no configured podcast episode is not
            // played at all.
            val premiumPlayable = resolvePremiumPlaceholder(playable) ?: return
            // Runs the player call on the selector's dispatcher, the same context that
            // ensureStreamType uses for standard playback.
            withContext(streamHandler.coordinator) {
                streamHandler.playerCoordinator.play(premiumPlayable, PlaceholderPlayback)
            }
        }
    }

    /**
     * Uses the cached config first and fetches only when it is null. Example: streams [A, B]
     * become [placeholder, A, B] with streamType PremiumPlaceholder.
     */
    suspend fun resolvePremiumPlaceholder(playable: AmaliaAudioPlayable): AmaliaAudioPlayable? {
        val config =
            premiumRepository.config ?: premiumRepository.fetchConfig() ?: return null
        val configuredPodcastEpisode =
            config.premiumAudioDecoration?.podcastEpisode ?: return null
        // Insert a premium placeholder stream in front of the playable's streams.
        return playable.copy(
            streamType = StreamType.PremiumPlaceholder,
            streams =
                listOf(AmaliaAudioStream(configuredPodcastEpisode, StreamType.PremiumPlaceholder)) + playable.streams,
        )
    }

    suspend fun fetchStream(request: PodcastIntent): AmaliaAudioPlayable? {
        // Reduces the resolver's Success or Failure to a nullable playable, dropping any failure
        // details.
        val result = tracking.resolve(request)
        return when (result) {
            is Failure -> null

            is Success -> result.playable
        }
    }
}
