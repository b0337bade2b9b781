/*
 * Tests the podcast view model and the objects the SDK's Koin holds once the app process has
 * started on the audio backend stub, all through PodcastKoinRule. Each test registers its stub
 * episodes before app.start(), then takes objects from the returned Koin. Room work runs off the
 * main thread, and values produced asynchronously are read through app.await, which idles the main
 * looper and polls.
 */
package app.podcast2

import app.continuation.EpisodeAccessStore
import app.db.dao.BookmarkQueries
import app.db.dao.CachedBookmarkQueries
import bookmarks.Success
import episodeanalytics.EpisodeAnalytics
import episodeapi.EpisodeApi
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import mediadao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import podcast.bookmark.PodcastBookmarkCore

/** The podcast playlist embed's view model, made by the podcast UI module's Koin factory in the SDK's Koin. */
@RunWith(RobolectricTestRunner::class)
class PodcastViewModelTest {

    /**
     * The rule closes the stub and clears the base URL property after each test.
     */
    @get:Rule val app = PodcastKoinRule()

    @Test
    fun withBookmarksOnItReadsTheBookmarksAndCachesEachEpisodeFromTheBackend() {
        // Registered before the start, so the backend already answers for 731 when the view model
        // fetches it.
        app.backend.episodes["731"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","durationMs":60000,"season":2,"contentAccessCategory":"PAYWALL","show":{"title":"Duckcast"}}}"""
        val koin = app.start()
        // A single-thread executor runs every database call, and get() blocks the test until each
        // one has finished.
        val db = Executors.newSingleThreadExecutor() // Room asks for a thread other than the main one
        // Bookmark id 5 for mcId 731, the episode registered above.
        db.submit { koin.get<BookmarkQueries>().insert(PodcastBookmarkCore(5L, "731")) }.get()

        val viewModel = koin.get<PodcastViewModel>()

        // Polls until the session state is a Success, which must hold exactly the one inserted
        // bookmark.
        assertEquals(Success(listOf(PodcastBookmarkCore(5L, "731"))), app.await { viewModel.sessionStateListener.sessionState.value as? Success })
        // Polls until the cached entry for 731 exists, running each read on the database thread.
        val cached = app.await { db.submit<Any?> { koin.get<CachedBookmarkQueries>().get("731") }.get() }
        // Fields missing from the stub's JSON come out empty or 0, while title, duration, season,
        // access category and series name come from the stub.
        assertEquals("PodcastBookmarkMetaEntity(mcId=731, title=Episode 1, description=, imageUrl=, contentAccessCategory=PAYWALL, duration=60000, episode=0, season=2, publicationTimestamp=0, seriesName=Duckcast, episodeType=, type=)", cached.toString())
    }

    @Test
    fun theStoreKnowsABookmarkedEpisodeByItsMcIdAndAnEpisodeItCannotFetchAsUnknown() = runBlocking {
        // Stored under the key "ep-two", with a payload whose id is "732".
        app.backend.episodes["ep-two"] = """{"podcastEpisode":{"id":"732"}}"""
        val koin = app.start()
        // Built by hand from Koin's dependencies, with an IO dispatcher.
        val store = EpisodeAccessStore(EpisodeApi(koin.get()), koin.get(), koin.get(), EpisodeAnalytics(), Dispatchers.IO)
        // The insert runs on IO because Room refuses the main thread.
        withContext(Dispatchers.IO) { store.cache.insert(PodcastBookmarkCore(5L, "731")) }

        // The three outcomes: true for the cached bookmark's mcId, false for an id the stub
        // answers, and null for an id the stub does not have.
        assertEquals(true, store.resolveEpisodeId("731"))
        assertEquals(false, store.resolveEpisodeId("ep-two"))
        assertEquals(null, store.resolveEpisodeId("ep-gone"))
    }

    @Test
    fun theStartInstallsTheMediaDataModuleThatThePodcastUiNeedsWithItsHistoryDatabase() {
        val koin = app.start()
        val database = koin.get<MediaDatabase>()

        // The database's name is "AmaliaDatabase".
        assertEquals("AmaliaDatabase", database.openHelper.databaseName)
        // Koin's HistoryPositionDao must be the very instance the database hands out.
        assertSame(database.getHistoryPositionDao(), koin.get<HistoryPositionDao>())
        // Closed here so the test leaves no open database behind.
        database.close()
    }

    @Test
    fun theStartInstallsThePushProviderModuleAfterTheUtilityModulesItRequires() {
        val koin = app.start()

        assertNotNull(koin.getOrNull<AmaliaPushProviderModule>())
        // The utility module is resolved as that same object instance.
        assertSame(AmaliaUtilPlatformModule, koin.getOrNull<AmaliaUtilPlatformModule>())
    }
}
