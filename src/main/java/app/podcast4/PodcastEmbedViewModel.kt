/*
 * Loads one podcast episode by id and turns it into a single MutableStateFlow of UI state for an
 * embedded player. Loading starts from init. A failed fetch only writes an error into the state; a
 * successful one fills the episode fields and starts separate coroutines for the bookmark,
 * followed and favorited flags and the load event. Last, it connects a player session whose
 * progress stream keeps feeding position and duration through updateProgress and createDuration.
 * The observer jobs and the session are kept in fields so that a repeated load, or onCleared,
 * cancels or disposes the old ones first.
 */
package app.podcast4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flags.FeatureFlag
import app.amalia.session.AuthSessionChecker
import viewdependencies.ViewDependencies
import errors.logError
import errors.toHumanReadableErrorMessage
import analytics.result.FlagFormatter
import app.history.HistoryStore
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import app.playable.AudioTrackingParameters
import app.playable.PlaybackMode
import app.playable.PlayerPlaybackMode
import app.edition.sync.PlayableController
import player.PlayerCoordinator
import podcastfeature.PodcastFeature
import episodeapi.EpisodeApi
import podcastdata.PodcastRepository
import result.Failure
import result.ReactionResult.Success
import app.series.playback.SeriesPlaybackHandler
import app.player.session.PlayerSession
import app.player.session.playbackProgress
import app.amalia.settings.AmaliaSdkSettings
import app.strings.TextResolver
import tracking.EventTracker
import timeformat.TimeFormatter
import util.formatDate
import util.isAccessible

internal class PodcastEmbedViewModel(
    private val episodeId: String,
    private val config: AmaliaSdkSettings,
    dependencies: ViewDependencies,
    private val playerCoordinator: PlayerCoordinator,
    private val eventTracker: EventTracker,
    private val scope: HistoryStore,
    private val sourceRepository: AuthSessionChecker,
    private val podcastRepository: PodcastRepository,
    private val episodeRepository: EpisodeApi,
    private val errorResolver: TextResolver,
    private val durationFormatter: FlagFormatter,
    playableController: PlayableController,
    podcastUiModule: AmaliaPodcastUiModule,
    audioPlaybackModule: AmaliaAudioPlaybackModule,
    themeModule: AmaliaThemeModule,
    val resourceProvider: SeriesPlaybackHandler,
    private val ioContext: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Read once at construction; it both gates the bookmark lookup in loadEpisode and seeds
     * isBookmarkEnabled.
     */
    private val bookmarkEnabled = podcastUiModule.hasFeature(PodcastFeature.Bookmark)

    private val pushSeriesEnabled = audioPlaybackModule.hasFeature(FeatureFlag.PushSeries)

    /**
     * Starts with zero position and duration; every later change goes through update with copy, so
     * concurrent coroutines each replace only their own fields without losing the others' writes.
     */
    val uiState = MutableStateFlow(
        PodcastSingleEmbedState(
            position = createDuration(0),
            duration = createDuration(0),
            premiumResId = themeModule.theme.colors.primary,
            isFavoriteEnabled = audioPlaybackModule.hasFeature(FeatureFlag.Favorite),
            isBookmarkEnabled = bookmarkEnabled,
        )
    )

    /**
     * Holding these jobs lets a second loadEpisode cancel the previous collectors instead of
     * stacking a new set beside them.
     */
    private var followedStateJob: Job? = null

    private var favoritedStateJob: Job? = null

    private var playbackJob: Job? = null

    /**
     * Comes from playerCoordinator.connect and is disposed before being replaced and in onCleared.
     */
    private var playerHandle: PlayerSession? = null

    init {
        viewModelScope.launch { loadEpisode() }
    }

    /**
     * Public and suspending, so it can be called again to reload; each call replaces the observers
     * and the player session.
     */
    suspend fun loadEpisode() {
        val episode = when (val result = episodeRepository.fetchEpisode(episodeId)) {
            is Failure -> {
                // Returns before any observer, tracking or player connection is set up, so
                // position and duration stay at zero.
                showError(AmaliaAudioApiException().toHumanReadableErrorMessage(errorResolver))
                logError(28)
                return
            }

            is Success -> result.value
        }

        val playable = podcastRepository.toPlayable(
            podcast = episode,
            id = episodeId,
            tracking = AudioTrackingParameters(
                startingMethod = PlaybackMode.ClickToPlay,
                playerPlaybackMode = PlayerPlaybackMode.PodcastSingleEmbed,
            ),
        )

        // isSeriesFollowable is compared with true, so a null value counts as not followable even
        // when the flag is on.
        val followEnabled = pushSeriesEnabled && episode.isSeriesFollowable == true
        uiState.update { it.copy(isFollowEnabled = followEnabled) }

        if (bookmarkEnabled) {
            // Retrieve the bookmark state in a separate coroutine.
            viewModelScope.launch {
                // The same key is used for both reads; with no stored duration the episode's own
                // duration is shown and isBookmarked is false, with 0f for the third argument.
                val bookmark = scope.getDurationOrNull("rn:podcast:${episode.mcId}")
                updateProgress(
                    scope.getPositionOrZero("rn:podcast:${episode.mcId}"), bookmark ?: episode.durationMillis, 0f
                )
                uiState.update { it.copy(isBookmarked = bookmark != null) }
            }
        }

        // Cancelled even when the new episode is not followable, so the old series stops updating
        // isFollowed, though its last value stays in the state.
        followedStateJob?.cancel("observeFollowedState invoked")

        if (episode.isSeriesFollowable == true) {
            episode.seriesUrn?.let { seriesUrn ->
                followedStateJob = viewModelScope.launch(ioContext) {
                    resourceProvider.createUrnRequest(seriesUrn).collect { isFollowed ->
                        uiState.update { it.copy(isFollowed = isFollowed) }
                    }
                }
            }
        }

        favoritedStateJob?.cancel("observeFavoritedState invoked")

        // Favorited state is observed whenever a seriesId exists, independent of whether the
        // series is followable.
        episode.seriesId?.let { seriesId ->
            favoritedStateJob = viewModelScope.launch(ioContext) {
                resourceProvider.createSeriesRequest(seriesId).collect { isFavorited ->
                    uiState.update { it.copy(isFavorited = isFavorited) }
                }
            }
        }

        viewModelScope.launch {
            eventTracker.trackEpisodeLoaded(episode)
        }

        uiState.update {
            it.copy(
                title = episode.title,
                subtitle = formatDate(episode.publicationTimeStampMillis, config.javaLocale),
                imageUrl = episode.imageUrl,
                seriesName = episode.seriesName,
                isPremium = episode.contentAccessCategory.isAccessible,
            )
        }

        // The old progress collector is cancelled before its session is disposed, then a new
        // session is connected for this playable.
        playbackJob?.cancel(null)
        playbackJob = null

        playerHandle?.dispose()
        playerHandle = null

        playerHandle = playerCoordinator.connect(playable)

        playbackJob = viewModelScope.launch {
            // Passes progress.speed as the third argument, which updateProgress stores as
            // bufferFraction.
            playerHandle?.playbackProgress?.collect { progress ->
                updateProgress(progress.position, progress.duration, progress.speed)
            }
        }
    }

    /**
     * Player sessions are not coroutines, so disposing one here is needed beyond the automatic
     * cancellation of viewModelScope.
     */
    override fun onCleared() {
        playbackJob?.cancel(null)
        playbackJob = null
        playerHandle?.dispose()
        playerHandle = null
    }

    /**
     * toComponents splits the millis, dropping nanoseconds: 3725000 gives hours 1, minutes 2,
     * seconds 5, passed to the formatter in the order minutes, seconds, hours.
     */
    fun createDuration(millis: Long): AmaliaAccessibleDuration {
        val accessibilityText = millis.toDuration(DurationUnit.MILLISECONDS)
            .toComponents { hours, minutes, seconds, _ ->
                durationFormatter.format(minutes, seconds, hours)
            }

        return AmaliaAccessibleDuration(
            millis = millis,
            formattedText = TimeFormatter.format(millis),
            contentDescription = accessibilityText,
        )
    }

    /**
     * Only blank or null title and subtitle are overwritten; from the initial state the title
     * becomes the message and the subtitle the error code as text.
     */
    fun showError(errorMessage: HumanReadableErrorMessage) {
        uiState.update { state ->
            state.copy(
                title = state.title?.takeIf { it.isNotBlank() } ?: errorMessage.message,
                subtitle = state.subtitle?.takeIf { it.isNotBlank() } ?: errorMessage.errorCode.toString(),
            )
        }
    }

    /**
     * Both the bookmark read and the playback collector call this, so whichever runs last sets the
     * shown values.
     */
    fun updateProgress(position: Long, duration: Long, progress: Float) {
        uiState.update {
            it.copy(
                position = createDuration(position),
                duration = createDuration(duration),
                bufferFraction = progress,
            )
        }
    }
}
