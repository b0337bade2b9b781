package app.podcast2

import analytics.result.FlagFormatter
import analytics2.AnalyticsTracker
import android.os.Looper
import app.amalia.session.AuthSessionChecker
import app.continuation.EpisodeAccessStore
import app.coroutines.DependencyDefinitions
import app.edition.sync.PlayableConfig
import app.edition.sync.PlayableController
import app.history.HistoryStore
import app.lookup.ApiClientContext
import app.lookup.PlaylistService
import app.lookup.ResourceLoader
import app.playable.AmaliaAudioPlayable
import app.playback.PlaybackProviders
import app.player.session.ComicHandler
import app.player.session.PlayerConfig
import app.player.tracking.PlaybackTrackerState
import app.podcast.playlist.PlaylistStateHolder
import app.reporting.ReportSender
import app.reporting.TrackingSender
import app.series.playback.SeriesPlaybackHandler
import app.session3.ScopedStateFactory
import app.session3.SessionSource
import app.strings.TextResolver
import audio.network.AudioItemFetcher
import episodeanalytics.EpisodeAnalytics
import episodeapi.EpisodeApi
import episodes.AmaliaPlayableFactory
import episodes.AmaliaPodcastRepository
import errors.PlaybackErrorMapper
import events.EventSender
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import model.PlaybackStart
import network.NetworkModule
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import org.junit.rules.ExternalResource
import org.koin.core.Koin
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import player.PlayerCoordinator
import playback.PlaybackCache
import playback.PlaybackRepository
import playback.podcast.PodcastIntentResolver
import playable.PlayableStore
import podcastdata.PodcastRepository
import podcastfeature.PodcastFeature
import sdk.AmaliaSdk
import stubs.audio.AudioBackendStub
import theme.ThemeColor
import themes.Theme
import trackers.TrackerRegistry
import tracking.EventDispatcher
import tracking.EventTracker
import tracking.ListenerHolder
import viewdependencies.ViewDependencies

/** The app's process on the audio backend stub, and the SDK's Koin its start leaves, for the podcast view models' Koin factories. */
class PodcastKoinRule : ExternalResource() {

    val backend = AudioBackendStub()

    override fun after() {
        backend.close()
        System.clearProperty("amalia.baseUrl")
    }

    /** Starts the app's process and adds what the podcast view models take but the SDK's Koin does not give (their own modules' lists wait). */
    fun start(): Koin {
        System.setProperty("amalia.baseUrl", backend.baseUrl)
        startAppProcess()
        val koin = AmaliaSdk.koinWrapper.requireKoin("test")
        val io: CoroutineDispatcher = Dispatchers.IO
        koin.loadModules(listOf(module {
            single { AmaliaPodcastUiModule { setOf(PodcastFeature.Bookmark) } }
            single { AmaliaAudioPlaybackModule(0, ThemeColor(0), ThemeColor(0), {}, false) }
            single { AmaliaThemeModule(Theme(Theme.Colors(android.R.color.black))) }
            single { ViewDependencies }
            single { io }
            single { app.events.EventBus {} }
            single { EventTracker {} }
            single<PlayerCoordinator> {
                object : PlayerCoordinator {
                    override suspend fun play(playable: AmaliaAudioPlayable, start: PlaybackStart) = Unit
                    override fun connect(playable: AmaliaAudioPlayable) = null
                }
            }
            single { AnalyticsTracker(get(), dagger.Lazy { null }, dagger.Lazy { null }, dagger.Lazy { null }, io, GlobalScope) }
            // The history store as the SDK's definition builds it (app.di2 DefinitionFactory kind 27): no installed list runs it.
            // Its DAOs come from the media data module, which the start installs for the podcast UI module.
            single(app.dispatchers.Qualifiers.backgroundDispatcher) { io }; single { app.di2.DefinitionFactory(27)(this, it) as HistoryStore }
            // The store as the app's definition of it builds it (DependencyDefinitions kind 10), on the DAOs of the bookmark list.
            single { EpisodeApi(get()) }; single { EpisodeAnalytics() }; single(NetworkModule.CONFIG) { io }
            single { DependencyDefinitions(10)(this, it) as EpisodeAccessStore }
            singleOf(::AuthSessionChecker); singleOf(::TextResolver); singleOf(::FlagFormatter)
            singleOf(::PodcastRepository); singleOf(::PlaylistStateHolder); single { PlaybackRepository(get()) }
            single { PodcastIntentResolver(AmaliaPodcastRepository(AudioItemFetcher(get())), AmaliaPlayableFactory(), PlaybackErrorMapper()) }
            single { PlayableController(object : PlayableStore { override val playables = object : PlayableStore.Playables { override fun updateState(current: AmaliaAudioPlayable?, items: List<AmaliaAudioPlayable>) {} } }, PlayableConfig(), io) }
            single {
                val trackers = TrackerRegistry(TrackerRegistry.Config(PlaybackTrackerState.Reporter(EventDispatcher(ListenerHolder())), PlaybackTrackerState.Analytics(PlaybackTrackerState.CurrentSession(MutableStateFlow(null))), { _, _, _ -> null }, GlobalScope))
                ScopedStateFactory(SessionSource(), PlayerConfig(get(), ComicHandler(null, null, PlaybackCache(PlaybackProviders({ _, _ -> }, PlaybackProviders.StreamSource(trackers))), io), io))
            }
            single { SeriesPlaybackHandler(ApiClientContext(Unit), PlaylistService { _, _ -> }, ResourceLoader(EventSender(get()), { _, _ -> }), get(), object : app.config.ConfigProvider {}, object : app.error.ErrorHandler {}, ReportSender(TrackingSender(get()), io), get(), get()) }
        }))
        return koin
    }

    /** The view models' coroutines run on the main looper, the stores' reads on the IO dispatcher: waits for [read] to give a value. */
    fun <T : Any> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
