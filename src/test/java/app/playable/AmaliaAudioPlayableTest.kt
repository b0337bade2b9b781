package app.playable

import amalia.player.state.PlayerConfigState
import android.os.Bundle
import android.os.Parcel
import app.playback.PlaybackStateMachine
import app.player.state.PlayerAction
import app.stream.AmaliaAudioStream
import app.stream.StreamType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmaliaAudioPlayableTest {

    private fun playable(id: String, live: Boolean, typeData: TrackingParameters) = AmaliaAudioPlayable(
        mediaId = id, queueId = null, trackingId = "t-$id", authCheckId = "a-$id", streamType = StreamType.Audio,
        streams = listOf(AmaliaAudioStream("http://127.0.0.1/$id.mp3", StreamType.Audio)),
        imageUrl = null, title = "Episode", subtitle = null, isPremium = false, isLive = live,
        publicationTimestamp = 1_700_000_000_000, shareInfo = null, descriptionHtml = null, disclaimer = null,
        typeData = typeData,
        trackingParameters = AudioTrackingParameters(PlaybackMode.ClickToPlay, PlayerPlaybackMode.PodcastSingleEmbed),
    )

    @Test
    fun episodeCrossesAParcelAndLiveRadioKeepsItsRate() {
        val episode = playable("ep1", false, Podcast("Show", null, "s1", null, 3, 2, null, true))
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelable("playable", episode) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = parcel.readBundle(javaClass.classLoader)!!.getParcelable("playable", AmaliaAudioPlayable::class.java)!!
        parcel.recycle()
        assertEquals(episode, restored)
        assertEquals("podcast:ep1", restored.uniqueKey)

        val episodeMachine = PlaybackStateMachine(restored) { _, _ -> }
        episodeMachine.dispatch(PlayerAction.SetPlaybackRate(1.5f))
        assertEquals(PlayerConfigState(playbackRate = 1.5f), episodeMachine.state.playerConfigState)

        val radioMachine = PlaybackStateMachine(playable("radio", true, DefaultTrackingParameters)) { _, _ -> }
        radioMachine.dispatch(PlayerAction.SetPlaybackRate(1.5f))
        assertEquals(PlayerConfigState(), radioMachine.state.playerConfigState)
    }
}
