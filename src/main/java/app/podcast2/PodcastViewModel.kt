/*
 * Holds the UI state for an embedded podcast playlist and ties its coroutines and player session
 * to the view model's lifetime. The constructor reads feature flags from the podcast UI and audio
 * playback modules and builds a first state from them, a status text and zero-length durations. It
 * then starts coroutines in viewModelScope, and when bookmarking is enabled it collects the auth
 * session state, refreshing the core module first. formatDuration turns a millisecond count into a
 * formatted string plus an accessible text. onCleared cancels the load job and disposes the player
 * session.
 */
package app.podcast2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.amalia.session.AuthSessionChecker
import app.edition.sync.PlayableController
import app.model.OptionSetI
import app.player.session.PlayerSession
import app.podcast.playlist.PlaylistLoadState
import app.podcast.playlist.PlaylistStateHolder
import app.podcast3.PodcastPlaylistEmbedState
import app.series.playback.SeriesPlaybackHandler
import app.session3.ScopedStateFactory
import app.strings.TextResolver
import analytics.result.FlagFormatter
import app.events.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import playback.PlaybackRepository
import app.flags.FeatureFlag
import player.PlayerCoordinator
import podcastdata.PodcastRepository
import podcastfeature.PodcastFeature
import playback.podcast.PodcastIntentResolver
import timeformat.TimeFormatter
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PodcastViewModel(
    playlistRepository: PodcastRepository,
    eventBus: EventBus,
    playerFactory: ScopedStateFactory,
    playerCoordinator: PlayerCoordinator,
    playbackRepository: PlaybackRepository,
    playlistStateHolder: PlaylistStateHolder,
    podcastNavigator: PodcastIntentResolver,
    val textProvider: TextResolver,
    val durationTextProvider: FlagFormatter,
    playlistTracker: PlayableController,
    amaliaPodcastUiModule: AmaliaPodcastUiModule,
    amaliaAudioPlaybackModule: AmaliaAudioPlaybackModule,
    seriesPlaybackPreparer: SeriesPlaybackHandler,
    coroutineScopeProvider: kotlinx.coroutines.CoroutineDispatcher,
    val sessionStateListener: AuthSessionChecker,
) : ViewModel() {

    /**
     * Disposed and reset to null in onCleared, so a second clear finds nothing to dispose.
     */
    var playbackSession: PlayerSession? = null
    var loadJob: Job? = null

    /**
     * Assigned exactly once in init, after the flags and texts it is built from are ready.
     */
    val uiState: MutableStateFlow<PodcastPlaylistEmbedState>

    init {
        val isBookmarked =
            amaliaPodcastUiModule.hasFeature(PodcastFeature.Bookmark)
        amaliaAudioPlaybackModule.hasFeature(FeatureFlag.PushSeries)
        val isFavoriteEnabled =
            amaliaAudioPlaybackModule.hasFeature(FeatureFlag.Favorite)

        val episodeStatusText = textProvider.describe(
            OptionSetI.variant23
        )
        // Both durations start at 0 ms, so their texts are the formatters' output for zero.
        val purchaseEligibility = formatDuration(0)
        val recordedDuration = formatDuration(0)
        val loadState = PlaylistLoadState.Loading

        uiState = MutableStateFlow(
            PodcastPlaylistEmbedState(
                purchaseEligibility,
                recordedDuration,
                isFavoriteEnabled,
                isBookmarked,
                episodeStatusText,
            )
        )

        // Ticks once a second until viewModelScope is cancelled when the view model is cleared.
        viewModelScope.launch {
            while (true) {
                delay(1000)
            }
        }

        if (isBookmarked) {
            // Refreshes once when collection starts, then follows the session state
            viewModelScope.launch {
                sessionStateListener.sessionState
                    .onStart {
                        sessionStateListener.coreModule.refresh()
                    }
                    .collect {
                    }
            }
        }
    }

    /**
     * Returns the raw millisecond count together with a display string from the time formatter and
     * an accessible text built from the duration's components.
     */
    fun formatDuration(durationMillis: Long): AmaliaAccessibleDuration {
        val formatted = TimeFormatter.format(durationMillis)

        val duration = durationMillis.toDuration(DurationUnit.MILLISECONDS)

        // Example: 3725000 ms splits into 1 hour, 2 minutes and 5 seconds, passed to the formatter
        // as minutes 2, seconds 5, hours 1; the nanosecond part is dropped.
        val accessible = duration.toComponents { hours, minutes, seconds, _ ->
            durationTextProvider.format(
                minutes,
                seconds,
                hours,
            )
        }

        return AmaliaAccessibleDuration(
            durationMillis,
            formatted,
            accessible
        )
    }

    /**
     * Nulling both fields after releasing them makes a repeated call harmless.
     */
    public override fun onCleared() {
        loadJob?.cancel(null)
        loadJob = null
        playbackSession?.dispose()
        playbackSession = null
    }
}
