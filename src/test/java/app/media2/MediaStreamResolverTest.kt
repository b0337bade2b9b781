/*
 * Checks that resolving a queued item plays it with the active playable's stream type and player
 * mode, while the playback mode comes from the resolve request. A PlayableSource holds the active
 * playable and feeds an ActiveEpisodeTracker. A MediaStreamResolver is built on that tracker and
 * on a StreamCache, whose StreamSelector passes each play to a recording coordinator. The test
 * resolves one item and inspects the single recorded play.
 */
package app.media2

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.playable.AmaliaAudioPlayable
import app.playable.ArticleTypeData
import app.playable.AudioTrackingParameters
import app.playable.PlaybackMode
import app.playable.PlayerPlaybackMode
import app.playable2.PlayableQueueItem
import app.playback3.StreamCache
import app.playback3.StreamSelector
import app.podcast.ActiveEpisodeTracker
import app.podcast.PlaybackState
import app.session3.PlayableSource
import app.stream.AmaliaAudioStream
import app.stream.StreamType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.PlaybackStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import player.PlayerCoordinator

@RunWith(AndroidJUnit4::class)
class MediaStreamResolverTest {

    /**
     * Builds a playable whose first argument is "m-" followed by the queue id. It carries one
     * Audio and one Video stream, and tracking parameters of AutoPlayNext with the given player
     * mode. The other positional arguments are fixed.
     */
    private fun playable(queueId: String, mode: PlayerPlaybackMode, type: StreamType) = AmaliaAudioPlayable(
        "m-$queueId", queueId, "t", "a", type, listOf(AmaliaAudioStream("a", StreamType.Audio), AmaliaAudioStream("v", StreamType.Video)),
        null, "title", null, false, false, 0L, null, null, null, ArticleTypeData, AudioTrackingParameters(PlaybackMode.AutoPlayNext, mode),
    )

    @Test
    fun aQueuedPlayablePlaysWithTheActivePlayablesModeAndStreamType() = runBlocking {
        val played = mutableListOf<AmaliaAudioPlayable>()
        // The coordinator only records each playable it is asked to play, and connect returns
        // null.
        val coordinator = object : PlayerCoordinator {
            override suspend fun play(playable: AmaliaAudioPlayable, start: PlaybackStart) { played += playable }
            override fun connect(playable: AmaliaAudioPlayable) = null
        }
        val source = PlayableSource()
        // The active playable is set before the resolver is built. Its Video type and
        // PodcastSingleEmbed mode are what the assertions expect on the played item.
        source.playableFlow.value = playable("q0", PlayerPlaybackMode.PodcastSingleEmbed, StreamType.Video)
        // The test reads played right after resolveStream returns, without waiting. It therefore
        // relies on the Unconfined selector running the play on the calling thread.
        val resolver = MediaStreamResolver(ActiveEpisodeTracker(PlaybackState(), source, Dispatchers.Default), null, null, null,
            StreamCache(StreamSelector(Dispatchers.Unconfined, coordinator)))

        // The queued item has Unknown mode and Audio type, both unlike the active playable's, so
        // the assertions can tell whose values reached the play.
        val item = PlayableQueueItem(playable("q1", PlayerPlaybackMode.Unknown, StreamType.Audio))
        // ClickToPlay differs from the AutoPlayNext set by the helper, so the assertion on the
        // tracking parameters shows the requested mode replacing it.
        resolver.resolveStream(item, PlaybackMode.ClickToPlay)

        // single() fails unless exactly one play was recorded.
        assertEquals("q1", played.single().queueId)
        assertEquals(StreamType.Video, played.single().streamType)
        assertEquals(AudioTrackingParameters(PlaybackMode.ClickToPlay, PlayerPlaybackMode.PodcastSingleEmbed), played.single().trackingParameters)
    }
}
