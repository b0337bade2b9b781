package nl.garnolin.mcdpg.amalia.podcast.bookmark

import app.db.dao.BookmarkQueries
import app.db.dao.CachedBookmarkQueries
import java.util.concurrent.Executors
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import podcast.bookmark.PodcastBookmarkCore
import podcast.bookmark.PodcastBookmarkMeta
import sdk.AmaliaSdk

@RunWith(RobolectricTestRunner::class)
class AmaliaPodcastBookmarkModuleTest {

    @Test
    fun theAppsStartInstallsTheBookmarkModuleWhoseDatabaseKeepsBookmarks() {
        // The app starts: its podcast initializer installs the SDK's modules, the podcast UI and
        // bookmark modules among them, and loads their Koin lists into the SDK's Koin.
        startAppProcess()
        val registry = AmaliaSdk.moduleInstaller.registry
        assertNotNull(registry.findService(AmaliaPodcastUiModule::class))
        val koin = AmaliaSdk.koinWrapper.requireKoin("test")
        assertNotNull(koin.get<AmaliaPodcastBookmarkModule>())
        // Its DAOs open the bookmark database (off the main thread, as Room asks).
        val bookmarks = koin.get<BookmarkQueries>()
        val cached = koin.get<CachedBookmarkQueries>()
        val meta = PodcastBookmarkMeta("ep-1", "Episode 1", "", "", "free", 60L, 1, 1, 5L, null, "full", "podcast")
        val (stored, storedMeta) = Executors.newSingleThreadExecutor().submit<Pair<List<PodcastBookmarkCore>, PodcastBookmarkMeta?>> {
            bookmarks.insert(PodcastBookmarkCore(5L, "ep-1"))
            cached.upsert(meta)
            bookmarks.getAll() to cached.get("ep-1")
        }.get()
        assertEquals(listOf(PodcastBookmarkCore(5L, "ep-1")), stored)
        assertEquals(meta, storedMeta)
    }
}
