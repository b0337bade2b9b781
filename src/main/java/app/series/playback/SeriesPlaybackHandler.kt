/*
 * Adds a podcast series to, or removes it from, the user's list and push subscriptions, with each
 * action gated on a feature of the audio playback module. Each handler checks a feature flag,
 * reads one current state (favourite or pushed) from a flow, and returns early when the change is
 * not needed. Otherwise it acts and sends one PlaybackEvent to both the report sender and the
 * event bus. handlePushSeries calls handleFavourite, and handlePlayWithUrn calls
 * handlePushSeriesUrn, so each inner call repeats its own flag and state checks.
 */
package app.series.playback

import analytics2.AnalyticsTracker
import app.comic.SeriesRequest
import app.config.ConfigProvider
import app.error.ErrorHandler
import app.events.EventBus
import app.favourites.Favourite
import app.favourites.FavouriteType
import app.flags.FeatureFlag
import app.lookup.ApiClientContext
import app.lookup.PlaylistService
import app.lookup.ResourceLoader
import app.analytics.PlaybackEvent
import app.analytics.PodcastType
import app.push.PushResult
import app.reporting.ReportSender
import app.store.FavouriteStore
import app.util3.addToListEvent
import app.util3.removeFromListEvent
import app.util3.buildAddToListEvent
import app.util3.buildRemoveFromListEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule

class SeriesPlaybackHandler(
    private val apiContext: ApiClientContext,
    private val playlistService: PlaylistService,
    private val seriesService: ResourceLoader,
    private val analyticsTracker: AnalyticsTracker,
    configProvider: ConfigProvider,
    errorHandler: ErrorHandler,
    private val reportSender: ReportSender,
    private val eventBus: EventBus,
    private val audioPlayback: AmaliaAudioPlaybackModule,
) {
    /**
     * The when has no else branch, so a new PlaybackOrigin value will not compile until it gets a
     * mapping here.
     */
    fun mapToPodcastType(origin: PlaybackOrigin): PodcastType {
        return when (origin) {
            PlaybackOrigin.PLAYER -> PodcastType.PODCAST_PLAYER
            PlaybackOrigin.DESTINATION -> PodcastType.PODCAST_DESTINATION
            PlaybackOrigin.SINGLE_EMBED -> PodcastType.PODCAST_SINGLE_EMBED
            PlaybackOrigin.PLAYLIST_EMBED -> PodcastType.PODCAST_PLAYLIST_EMBED
        }
    }

    suspend fun handleFavourite(
        favourite: Favourite,
        origin: PlaybackOrigin,
        fromUserAction: Boolean,
    ) {
        if (!audioPlayback.hasFeature(FeatureFlag.Favorite)) {
            return
        }
        // Only the first emitted value is read. An already-favourite series stops here, so a
        // repeated call for it adds nothing and sends no event.
        val isFavorite = this.createSeriesRequest(favourite.id).first()
        if (isFavorite) {
            return
        }
        val podcastType = this.mapToPodcastType(origin)
        this.playlistService.add(favourite, FavouriteType.Series)
        val addToListEvent = addToListEvent(podcastType, favourite.id, fromUserAction)

        // Here the event is logged and then published; both push handlers publish first and log
        // afterwards.
        this.reportSender.logEvent(addToListEvent)
        eventBus.publish(addToListEvent)
    }

    fun createSeriesRequest(seriesId: String): SeriesRequest {
        // apiContext.source must be a FavouriteStore, or the cast throws ClassCastException.
        return SeriesRequest(
            client = (this.apiContext.source as FavouriteStore).observe(),
            apiContext = this.apiContext,
            seriesId = seriesId,
            listSize = 1,
        )
    }

    // Always reports the series as not pushed.
    fun createUrnRequest(urn: String): Flow<Boolean> {
        // The map yields true only for a Success carrying true. Since this flow emits
        // Success(false), a call that gets this far continues past the pushed check in
        // handlePushSeries and returns at the pushed check in handlePushSeriesUrn.
        return flowOf<PushResult<Boolean>>(PushResult.Success(false))
            .map { it is PushResult.Success && it.value }
    }

    suspend fun handlePlayWithUrn(
        favourite: Favourite,
        urn: String,
        origin: PlaybackOrigin,
    ) {
        if (!audioPlayback.hasFeature(FeatureFlag.Favorite)) {
            return
        }
        // Unlike handleFavourite, this goes on only when the series is already a favourite.
        val isFavorite = this.createSeriesRequest(favourite.id).first()
        if (!isFavorite) {
            return
        }

        val podcastType = this.mapToPodcastType(origin)
        val seriesId = favourite.id
        this.seriesService.resolve(seriesId, type = FavouriteType.Series)
        // With createUrnRequest emitting false, this call returns without sending any event, but
        // the remove event below is still logged and published.
        this.handlePushSeriesUrn(urn, seriesId, origin, true)
        val removeFromListEvent: PlaybackEvent = removeFromListEvent(podcastType, seriesId)
        this.reportSender.logEvent(removeFromListEvent)
        eventBus.publish(removeFromListEvent)
    }

    suspend fun handlePushSeries(
        favourite: Favourite,
        urn: String,
        origin: PlaybackOrigin,
    ) {
        if (!audioPlayback.hasFeature(FeatureFlag.PushSeries)) {
            return
        }
        val isPushed = this.createUrnRequest(urn).first()
        if (isPushed) {
            return
        }

        val podcastType = this.mapToPodcastType(origin)
        val seriesId = favourite.id
        // Subscribing to the series' push topic always succeeds.
        val pushResult: PushResult<Unit> = PushResult.Success(Unit)
        when (pushResult) {
            is PushResult.Success -> Unit
        }
        // handleFavourite checks the Favorite flag and current favourite state again, so it may
        // add nothing while the add event below is still sent.
        this.handleFavourite(favourite, origin, true)
        val addToListEvent = buildAddToListEvent(podcastType, seriesId)
        eventBus.publish(addToListEvent)

        this.reportSender.logEvent(addToListEvent)
    }

    suspend fun handlePushSeriesUrn(
        urn: String,
        seriesId: String,
        origin: PlaybackOrigin,
        fromUserAction: Boolean,
    ) {
        if (!audioPlayback.hasFeature(FeatureFlag.PushSeries)) {
            return
        }
        val isPushed = this.createUrnRequest(urn).first()
        if (!isPushed) {
            return
        }

        val podcastType = this.mapToPodcastType(origin)
        // Unsubscribing from the series' push topic always succeeds.
        val pushResult: PushResult<Unit> = PushResult.Success(Unit)
        when (pushResult) {
            is PushResult.Success -> Unit
        }
        // Unlike buildAddToListEvent, this builder also takes fromUserAction, which the caller
        // passes through.
        val removeFromListEvent = buildRemoveFromListEvent(podcastType, seriesId, fromUserAction)
        eventBus.publish(removeFromListEvent)
        this.reportSender.logEvent(removeFromListEvent)
    }

}
