package app.podcast4

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import analytics.result.FlagFormatter
import app.amalia.settings.AmaliaSdkSettings
import app.amalia.settings.LoggingSettings
import app.amalia.settings.TrackingSettings
import app.history.HistoryStore
import app.playable.AmaliaAudioPlayable
import app.strings.TextResolver
import audio.fetch.AudioItemRepository
import audio.network.AudioItemFetcher
import episodeapi.EpisodeApi
import history.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.PlaybackStart
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.PlayerCoordinator
import podcastdata.PodcastRepository
import podcastfeature.PodcastFeature
import stubs.audio.AudioBackendStub
import theme.ThemeColor
import themes.Theme
import viewdependencies.ViewDependencies

@RunWith(RobolectricTestRunner::class)
class PodcastEmbedViewModelTest {

    @After fun forgetBackend() {
        System.clearProperty("amalia.baseUrl")
    }

    /** The session checker, series handler and playable controller: this path calls none of them. */
    private inline fun <reified T> notReached(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    @Test
    fun anEpisodeLoadsIntoTheStateWithItsStoredPosition() {
        AudioBackendStub().use { backend ->
            backend.episodes["ep-one"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","durationMs":90000,"contentAccessCategory":"PAYWALL"}}"""
            System.setProperty("amalia.baseUrl", backend.baseUrl)
            val context = startAppProcess()
            val db = Room.inMemoryDatabaseBuilder(context, MediaDatabase::class.java).build()
            val history = HistoryStore(db.getHistoryPositionDao(), db.getHistoryDao(), Dispatchers.IO)
            runBlocking {
                history.saveIfMissing(HistoryEntity("rn:podcast:731", "731", "podcast", "Episode 1", "", "", 1L, true))
                history.updatePosition("rn:podcast:731", 42_000L, 60_000L)
            }
            val texts = TextResolver(context)
            val viewModel = PodcastEmbedViewModel(
                "ep-one", AmaliaSdkSettings(false, LoggingSettings(false), TrackingSettings()), ViewDependencies,
                object : PlayerCoordinator {
                    override suspend fun play(playable: AmaliaAudioPlayable, start: PlaybackStart) = Unit
                    override fun connect(playable: AmaliaAudioPlayable) = null
                },
                { }, history, notReached(), PodcastRepository(),
                EpisodeApi(AudioItemRepository(AudioItemFetcher(KoinJavaComponent.getKoin().get()))),
                texts, FlagFormatter(texts), notReached(),
                AmaliaPodcastUiModule { setOf(PodcastFeature.Bookmark) },
                AmaliaAudioPlaybackModule(premiumMessageBackground = ThemeColor(0), premiumMessageForeground = ThemeColor(0), showFullscreenAudioPlayer = {}, hasSeriesPage = false),
                AmaliaThemeModule(Theme(Theme.Colors(android.R.color.black))), notReached(), Dispatchers.IO,
            )
            repeat(100) {
                if (!viewModel.uiState.value.isBookmarked) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            }
            val state = viewModel.uiState.value
            assertEquals("Episode 1", state.title)
            assertEquals(true, state.isPremium)
            assertEquals(42_000L to 60_000L, state.position.millis to state.duration.millis)
            assertEquals("1:00", state.duration.formattedText)
            db.close()
        }
    }
}
