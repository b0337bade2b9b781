/*
 * Checks that ActiveEpisodeTracker selects the queue item matching the source's playable by both
 * queue id and content type. PlaybackState's queue is written after the source holds a podcast
 * playable. The tracker, working on Dispatchers.Default, is expected to emit index 1 on
 * selectionFlow, and findCurrentIndex must return the same index.
 */
package app.podcast

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.playable.AmaliaAudioPlayable
import app.playable.ArticleTypeData
import app.playable.AudioTrackingParameters
import app.playable.PlaybackMode
import app.playable.PlayerPlaybackMode
import app.playable.TrackingParameters
import app.playable2.PlayableQueueItem
import app.session3.PlayableSource
import app.stream.StreamType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ActiveEpisodeTrackerTest {

    /**
     * Builds a playable with no streams and the given type data. Only the queue id and the type
     * data vary between the playables made here.
     */
    private fun playable(queueId: String, typeData: TrackingParameters) = AmaliaAudioPlayable(
        "m-$queueId", queueId, "t", "a", StreamType.Audio, emptyList(), null, "title", null, false, false, 0L,
        null, null, null, typeData, AudioTrackingParameters(PlaybackMode.ClickToPlay, PlayerPlaybackMode.Unknown),
    )

    @Test
    fun theSelectionIsTheItemOfThePlayablesQueueIdAndContentType() = runBlocking {
        val state = PlaybackState()
        val source = PlayableSource()
        // The tracker works on Dispatchers.Default, so the test waits on its flow rather than
        // reading right after the writes.
        val tracker = ActiveEpisodeTracker(state, source, Dispatchers.Default)
        // Podcast type data with every nullable field null and the flag false.
        val podcast = playable("q1", app.playable.Podcast(null, null, null, null, null, null, null, false))
        source.playableFlow.value = podcast
        // An article with the same queue id stands first: only the podcast's item matches.
        state.mutableState.value = listOf(PlayableQueueItem(playable("q1", ArticleTypeData)), PlayableQueueItem(podcast))

        // Waits until the flow emits 1; if it does not within 5,000 ms, withTimeout throws and
        // fails the test.
        assertEquals(1, withTimeout(5_000) { tracker.selectionFlow.first { it == 1 } })
        // The direct lookup must agree with the flow's index.
        assertEquals(1, tracker.findCurrentIndex())
    }
}
