package app.podcast2

import analytics.result.FlagFormatter
import analytics2.AnalyticsTracker
import app.amalia.session.AuthSessionChecker
import app.continuation.EpisodeAccessStore
import app.coroutines.DependencyDefinitions
import app.db.dao.BookmarkQueries
import app.db.dao.CachedBookmarkQueries
import app.edition.sync.PlayableController
import app.edition.sync.PlayableConfig
import app.lookup.ApiClientContext
import app.lookup.PlaylistService
import app.lookup.ResourceLoader
import app.player.session.ComicHandler
import app.player.session.PlayerConfig
import app.player.tracking.PlaybackTrackerState
import app.playback.PlaybackProviders
import app.podcast.playlist.PlaylistStateHolder
import app.reporting.ReportSender
import app.reporting.TrackingSender
import app.series.playback.SeriesPlaybackHandler
import app.session3.ScopedStateFactory
import app.session3.SessionSource
import app.strings.TextResolver
import audio.network.AudioItemFetcher
import bookmarks.Success
import episodeanalytics.EpisodeAnalytics
import episodeapi.EpisodeApi
import episodes.AmaliaPlayableFactory
import episodes.AmaliaPodcastRepository
import errors.PlaybackErrorMapper
import events.EventSender
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import network.NetworkModule
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import playback.PlaybackCache
import playback.PlaybackRepository
import playback.podcast.PodcastIntentResolver
import playable.PlayableStore
import podcast.bookmark.PodcastBookmarkCore
import podcastdata.PodcastRepository
import podcastfeature.PodcastFeature
import sdk.AmaliaSdk
import stubs.audio.AudioBackendStub
import theme.ThemeColor
import trackers.TrackerRegistry
import tracking.EventDispatcher
import tracking.ListenerHolder

/** The podcast playlist embed's view model, made by the podcast UI module's Koin factory in the SDK's Koin. */
@RunWith(RobolectricTestRunner::class)
class PodcastViewModelTest {

    private val backend = AudioBackendStub()

    @After fun forgetBackend() {
        backend.close()
        System.clearProperty("amalia.baseUrl")
    }

    @Test
    fun withBookmarksOnItReadsTheBookmarksAndCachesEachEpisodeFromTheBackend() {
        backend.episodes["731"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","durationMs":60000,"season":2,"contentAccessCategory":"PAYWALL","show":{"title":"Duckcast"}}}"""
        System.setProperty("amalia.baseUrl", backend.baseUrl)
        startAppProcess()
        val koin = AmaliaSdk.koinWrapper.requireKoin("test")
        val io: CoroutineDispatcher = Dispatchers.IO
        // What the view model takes but the SDK's Koin does not give (its own module's lists wait).
        koin.loadModules(listOf(module {
            single { AmaliaPodcastUiModule { setOf(PodcastFeature.Bookmark) } }
            single { AmaliaAudioPlaybackModule(0, ThemeColor(0), ThemeColor(0), {}, false) }
            single { io }
            single { app.events.EventBus {} }
            single { player.PlayerCoordinator { _, _ -> } }
            single { AnalyticsTracker(get(), dagger.Lazy { null }, dagger.Lazy { null }, dagger.Lazy { null }, io, GlobalScope) }
            // The store as the app's definition of it builds it (DependencyDefinitions kind 10), on the DAOs of the bookmark list.
            single { EpisodeApi(get()) }; single { EpisodeAnalytics() }; single(NetworkModule.CONFIG) { io }
            single { DependencyDefinitions(10)(this, it) as EpisodeAccessStore }
            singleOf(::AuthSessionChecker); singleOf(::TextResolver); singleOf(::FlagFormatter)
            singleOf(::PodcastRepository); singleOf(::PlaylistStateHolder); single { PlaybackRepository(get()) }
            single { PodcastIntentResolver(AmaliaPodcastRepository(AudioItemFetcher(get())), AmaliaPlayableFactory(), PlaybackErrorMapper()) }
            single { PlayableController(object : PlayableStore { override val playables = object : PlayableStore.Playables { override fun updateState(current: app.playable.AmaliaAudioPlayable?, items: List<app.playable.AmaliaAudioPlayable>) {} } }, PlayableConfig(), io) }
            single {
                val trackers = TrackerRegistry(TrackerRegistry.Config(PlaybackTrackerState.Reporter(EventDispatcher(ListenerHolder())), PlaybackTrackerState.Analytics(PlaybackTrackerState.CurrentSession(MutableStateFlow(null))), { _, _, _ -> null }, GlobalScope))
                ScopedStateFactory(SessionSource(), PlayerConfig(get(), ComicHandler(null, null, PlaybackCache(PlaybackProviders({ _, _ -> }, PlaybackProviders.StreamSource(trackers))), io), io))
            }
            single { SeriesPlaybackHandler(ApiClientContext(Unit), PlaylistService { _, _ -> }, ResourceLoader(EventSender(get()), { _, _ -> }), get(), object : app.config.ConfigProvider {}, object : app.error.ErrorHandler {}, ReportSender(TrackingSender(get()), io), get(), get()) }
        }))
        val db = Executors.newSingleThreadExecutor() // Room asks for a thread other than the main one
        db.submit { koin.get<BookmarkQueries>().insert(PodcastBookmarkCore(5L, "731")) }.get()

        val viewModel = koin.get<PodcastViewModel>()

        assertEquals(Success(listOf(PodcastBookmarkCore(5L, "731"))), await { viewModel.sessionStateListener.sessionState.value as? Success })
        val cached = await { db.submit<Any?> { koin.get<CachedBookmarkQueries>().get("731") }.get() }
        assertEquals("PodcastBookmarkMetaEntity(mcId=731, title=Episode 1, description=, imageUrl=, contentAccessCategory=PAYWALL, duration=60000, episode=0, season=2, publicationTimestamp=0, seriesName=Duckcast, episodeType=, type=)", cached.toString())
    }

    @Test
    fun theStoreKnowsABookmarkedEpisodeByItsMcIdAndAnEpisodeItCannotFetchAsUnknown() = runBlocking {
        backend.episodes["ep-two"] = """{"podcastEpisode":{"id":"732"}}"""
        System.setProperty("amalia.baseUrl", backend.baseUrl)
        startAppProcess()
        val koin = AmaliaSdk.koinWrapper.requireKoin("test")
        val store = EpisodeAccessStore(EpisodeApi(koin.get()), koin.get(), koin.get(), EpisodeAnalytics(), Dispatchers.IO)
        withContext(Dispatchers.IO) { store.cache.insert(PodcastBookmarkCore(5L, "731")) }

        assertEquals(true, store.resolveEpisodeId("731"))
        assertEquals(false, store.resolveEpisodeId("ep-two"))
        assertEquals(null, store.resolveEpisodeId("ep-gone"))
    }

    // The view model's coroutines run on the main looper, the store's reads on the IO dispatcher.
    private fun <T : Any> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
