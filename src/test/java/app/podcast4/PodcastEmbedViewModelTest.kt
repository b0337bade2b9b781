/*
 * Checks that the embed view model, taken from the Koin graph that PodcastKoinRule starts with the
 * episode key as its parameter, loads the stub backend's episode and merges in the playback
 * position kept in HistoryStore. The history row is written before the view model is created, so
 * it is already there when loading starts, and the shared MediaDatabase is closed at the end.
 */
package app.podcast4

import app.history.HistoryStore
import app.podcast2.PodcastKoinRule
import history.HistoryEntity
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The single-episode embed's view model, made by the podcast UI module's Koin factory in the SDK's Koin. */
@RunWith(RobolectricTestRunner::class)
class PodcastEmbedViewModelTest {

    @get:Rule val app = PodcastKoinRule()

    @Test
    fun anEpisodeLoadsIntoTheStateWithItsStoredPosition() {
        // The stub answers the key ep-one with episode id 731. That id matches the history row
        // under rn:podcast:731, and PAYWALL is the category the state is expected to report as
        // premium.
        app.backend.episodes["ep-one"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","durationMs":90000,"contentAccessCategory":"PAYWALL"}}"""
        val koin = app.start()
        val history = koin.get<HistoryStore>()
        runBlocking {
            history.saveIfMissing(HistoryEntity("rn:podcast:731", "731", "podcast", "Episode 1", "", "", 1L, true))
            // The stored duration of 60_000 differs from the JSON's 90_000. The later assertions
            // expect 60_000 and the text 1:00, not 1:30.
            history.updatePosition("rn:podcast:731", 42_000L, 60_000L)
        }

        val viewModel = koin.get<PodcastEmbedViewModel> { parametersOf("ep-one") }

        // Polls until the state reports isBookmarked, and only that state's title, premium flag
        // and times are asserted.
        val state = app.await { viewModel.uiState.value.takeIf { it.isBookmarked } }
        assertEquals("Episode 1", state.title)
        assertEquals(true, state.isPremium)
        assertEquals(42_000L to 60_000L, state.position.millis to state.duration.millis)
        assertEquals("1:00", state.duration.formattedText)
        koin.get<MediaDatabase>().close()
    }
}
