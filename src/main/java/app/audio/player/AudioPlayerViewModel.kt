/*
 * Holds the Compose state behind the audio player screen and derives its display flags from the
 * injected playback and theme modules. The feature flags are read once, at construction. The init
 * block chains coroutines: each new tracker list replaces queueList, a changed queueList
 * recomputes currentIndex, and that resets scrubRequestIndex. A new currentItem clears the
 * playback marker. Favourite and artwork data come only from Podcast type data, and onCleared
 * cancels the jobs and disposes the session.
 */
package app.audio.player

import app.amalia.settings.AmaliaSdkSettings
import amalia.player.progress.ParcelableData
import amalia.player.state.AudioPlayerState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accessibility.AccessibilityAnnouncer
import app.audio.configuration.PlayerConfiguration
import app.events.EventBus
import app.favourites.Favourite
import playbackfeature.AudioPlaybackFeature as FeatureFlag
import analytics.result.FlagFormatter
import app.lookup.ApiClientContext
import app.media2.MediaStreamResolver
import app.playable.AmaliaAudioPlayable
import app.playable.ArticleTypeData
import app.playable.DefaultTrackingParameters
import app.playable.Podcast
import app.playable.TrackingParameters
import app.playback.actions.PlaybackMarker
import app.playback.actions.PlaybackMarkerNone
import app.player.info.ShareManager
import app.ui.video.VideoInfo
import player.VideoInfoEmpty
import app.player.session.PlayerSession
import app.podcast.ActiveEpisodeTracker
import app.queue.PlayerQueueController
import app.queue.RecommendedArticlesController
import app.series.playback.SeriesPlaybackHandler
import app.session3.ScopedStateFactory
import app.strings.TextResolver
import audio.tracking.TrackingSession
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

internal class AudioPlayerViewModel(
    private val stringResolver: TextResolver,
    private val playerConfiguration: PlayerConfiguration,
    private val playbackModuleHolder: PlaybackModuleHolder,
    private val eventBus: EventBus,
    private val trackingSession: TrackingSession,
    private val streamResolver: MediaStreamResolver,
    private val activeEpisodeTracker: ActiveEpisodeTracker,
    private val dispatcher: CoroutineDispatcher,
    private val flagFormatter: FlagFormatter,
    private val announcer: AccessibilityAnnouncer,
    private val amaliaSdkSettings: AmaliaSdkSettings,
    private val apiClientContext: ApiClientContext,
    val seriesPlaybackHandler: SeriesPlaybackHandler,
    amaliaAudioModule: AmaliaAudioPlaybackModule,
    amaliaThemeModule: AmaliaThemeModule,
    private val queueController: PlayerQueueController,
    private val recommendedArticlesController: RecommendedArticlesController,
    private val scopedStateFactory: ScopedStateFactory,
    private val shareManager: ShareManager
) : ViewModel() {

    /**
     * Released and set back to null in disposeJobs.
     */
    private var playerSession: PlayerSession? = null

    /**
     * These jobs are cancelled and cleared in disposeJobs, so calling it twice does nothing the
     * second time.
     */
    private var playbackStateJob: Job? = null
    private var currentMediaJob: Job? = null
    private var currentIndexJob: Job? = null
    private var queueJob: Job? = null

    val amaliaTheme: Int = amaliaThemeModule.theme.colors.primary
    val liveLabelImage: Int = amaliaAudioModule.liveLabelImage
    /**
     * Unlike the other flags, this one comes from the holder's module rather than
     * amaliaAudioModule.
     */
    val showShare: Boolean = playbackModuleHolder.playbackModule.hasFeature(FeatureFlag.Share)
    val showFavorite: Boolean = amaliaAudioModule.hasFeature(FeatureFlag.Favorite)
    val hasRecommendedArticles: Boolean = amaliaAudioModule.hasFeature(FeatureFlag.PlaybackQueue)
    /**
     * With replay 1, a collector that subscribes late still gets the last value. The extra buffer
     * slot with DROP_OLDEST means an emit never suspends, and an unread older value is dropped
     * instead.
     */
    private val showBookmarkEvent = MutableSharedFlow<String>(
        replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val showBookmark = showBookmarkEvent.asSharedFlow()
    private val showLoginEvent = MutableSharedFlow<String>(
        replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val showLogin = showLoginEvent.asSharedFlow()

    var playbackMarker by mutableStateOf<PlaybackMarker>(PlaybackMarkerNone)
    var currentItem by mutableStateOf<AmaliaAudioPlayable?>(null)
    var playbackState by mutableStateOf<AudioPlayerState?>(null)
    var loadingState by mutableStateOf(false)
    var errorState by mutableStateOf(false)
    /**
     * Holds -1 when the tracker reports no current index.
     */
    var currentIndex by mutableStateOf(activeEpisodeTracker.findCurrentIndex() ?: -1)
    /**
     * Starts equal to currentIndex and is overwritten each time currentIndex changes.
     */
    var scrubRequestIndex by mutableStateOf(activeEpisodeTracker.findCurrentIndex() ?: -1)
    var queueList by mutableStateOf(activeEpisodeTracker.itemsFlow.value)

    var expanded by mutableStateOf(false)
    var videoInfo by mutableStateOf<VideoInfo>(VideoInfoEmpty)

    val promoteItemState = scopedStateFactory.createState(viewModelScope)

    /**
     * Because this is derived state, it is recomputed when currentItem changes.
     */
    val shareItemState = derivedStateOf { showShare && currentItem != null }

    /**
     * True only when the current item is a Podcast with a non-null seriesId and the module has the
     * Favorite feature.
     */
    val isFavoriteEnabled = derivedStateOf {
        amaliaAudioModule.hasFeature(FeatureFlag.Favorite) && getCurrentAudioId() != null
    }

    val changeQueueView = derivedStateOf { hasRecommendedArticles && queueList.isNotEmpty() }

    /**
     * True while no scrub position is set, marked by -1.
     */
    val cancelQueue = derivedStateOf { scrubRequestIndex == -1 }

    val isPlayingSeries: Boolean = amaliaAudioModule.hasSeriesPage

    /**
     * Builds h:m:ss, or m:ss when hours is zero, and only seconds are zero-padded. For example,
     * 3,725,000 ms gives 1 h 2 m 5 s, shown as "1:2:05", and 65,000 ms gives "1:05".
     */
    fun toAccessibleDuration(millis: Long): AmaliaAccessibleDuration =
        millis.milliseconds.toComponents { hours, minutes, seconds, _ ->
            val format = buildList {
                if (hours != 0L) add(hours.toString()) // Only add hours if they exist
                add(minutes.toString())
                add("%02d".format(seconds))
            }.joinToString(separator = ":")

            // The formatter gets its arguments in the order minutes, seconds, hours.
            val timeRepresentation = flagFormatter.format(minutes, seconds, hours)

            AmaliaAccessibleDuration(millis, format, timeRepresentation)
        }

    /**
     * Returns null unless the current item is a Podcast with a seriesId. A missing subtitle
     * becomes an empty string.
     */
    fun buildAudioInfo(): Favourite? {
        val id = getCurrentAudioId() ?: return null
        val params = currentItem?.typeData
        val subtitle = params.itemSubtitle ?: ""
        val title = params.itemTitle
        val duration = params.itemDuration
        return Favourite(id, subtitle, title, duration)
    }

    /**
     * This when has no else branch, so each subtype of TrackingParameters needs its own branch
     * here, and the same holds for the artwork and companion lookups.
     */
    private fun getCurrentAudioId(): String? =
        currentItem?.typeData?.let { params ->
            when (params) {
                is Podcast -> params.seriesId
                is DefaultTrackingParameters -> null
                is ArticleTypeData -> null
            }
        }

    fun getCurrentArtworkUrl(): String? =
        currentItem?.typeData?.let { params -> 
            when (params) {
                is Podcast -> params.seriesImage
                is DefaultTrackingParameters -> null
                is ArticleTypeData -> null
            }
        }

    /**
     * Runs when the ViewModel is destroyed. The init coroutines stop with viewModelScope, and the
     * manual jobs and session are released here.
     */
    override fun onCleared() {
        disposeJobs()
    }

    /**
     * Each job is cancelled before its reference is cleared, and the session is disposed last.
     */
    @Suppress("CalledInWrongLifecycleScope")
    internal fun disposeJobs() {
        playbackStateJob?.cancel("Player disposed")
        playbackStateJob = null
        currentMediaJob?.cancel("Player disposed")
        currentMediaJob = null
        currentIndexJob?.cancel("Player disposed")
        currentIndexJob = null
        playerSession?.dispose()
        playerSession = null
    }

    init {
        // Mirrors the tracker's item list into Compose state, and this drives the chain below.
        viewModelScope.launch(dispatcher) {
            activeEpisodeTracker.itemsFlow.collect { items -> queueList = items }
        }
        viewModelScope.launch(dispatcher) {
            // snapshotFlow emits when queueList changes, and the current index is then looked up
            // again from the tracker, with -1 when none is found.
            snapshotFlow { queueList }.collect { currentIndex = activeEpisodeTracker.findCurrentIndex() ?: -1 }
        }
        viewModelScope.launch(dispatcher) {
            // A new current index discards any pending scrub position.
            snapshotFlow { currentIndex }.collect { index -> scrubRequestIndex = index }
        }
        viewModelScope.launch(dispatcher) {
            // snapshotFlow also emits the starting value, so the marker is reset at startup as
            // well as on every later item change.
            snapshotFlow { currentItem }.collect { playbackMarker = PlaybackMarkerNone }
        }
    }

    companion object {
        /**
         * These properties extend the nullable type, so buildAudioInfo can pass
         * currentItem?.typeData directly, and a null receiver yields null.
         */
        private val TrackingParameters?.itemDuration
            get() = when (this) {
                is Podcast -> seriesEpisodeCount
                is DefaultTrackingParameters -> null
                is ArticleTypeData -> null
                null -> null
            }

        private val TrackingParameters?.itemTitle
            get() = when (this) {
                is Podcast -> seriesImage
                is DefaultTrackingParameters -> null
                is ArticleTypeData -> null
                null -> null
            }

        /**
         * Supplies the subtitle, the Podcast series name, that buildAudioInfo replaces with an
         * empty string when it is null.
         */
        private val TrackingParameters?.itemSubtitle
            get() = when (this) {
                is Podcast -> seriesName
                is DefaultTrackingParameters -> null
                is ArticleTypeData -> null
                null -> null
            }

    }
}
