/*
 * Builds one analytics AudioTrackingEvent from a playable, its session id and the current player
 * state. Playback mode and starting method map onto analytics enums. Playhead positions come from
 * the playback state's proto text model, converted to whole seconds, and a feature flag picks the
 * player mode. duration is always null and platform is always Android.
 */
package audio.tracking

import app.playable.AmaliaAudioPlayable
import app.playable.AudioStartingMethod
import app.playable.PlaybackMode
import amalia.player.state.AudioPlayerState
import app.playback.toProtoTextUIModel
import app.ui.endTimeMillis
import app.ui.startTimeMillis
import app.player.speed.PlayerSpeed
import analytics.audio.AudioTrackingEvent
import analytics.audio.ConstraintsListener
import analytics.audio.PlayMode
import analytics.audio.PlayerMode
import analytics.audio.PlaybackSource
import analytics.audio.Platform

class AudioTrackingEventMapper(
    private val config: FeatureFlagLambda
) {

    fun buildEvent(
        playable: AmaliaAudioPlayable,
        sessionId: Session.Id,
        state: AudioPlayerState,
    ): AudioTrackingEvent {
        val isLivestream = playable.isLive
        val protoUIModel = state.playbackState.toProtoTextUIModel()
        val tp = playable.trackingParameters

        // Exhaustive when with no else: NONE, STATION and LIVE all report UNKNOWN, and a new
        // PlaybackMode value fails compilation until it is mapped here.
        val playbackSource = when (tp.playerPlaybackMode) {
            PlaybackMode.NONE -> PlaybackSource.UNKNOWN
            PlaybackMode.STATION -> PlaybackSource.UNKNOWN
            PlaybackMode.LIVE -> PlaybackSource.UNKNOWN
            PlaybackMode.ARTICLE_AUDIO_EMBED -> PlaybackSource.EMBED_INLINE
            PlaybackMode.PLAYLIST -> PlaybackSource.EMBED_PLAYLIST
            PlaybackMode.NATIVE_INLINE -> PlaybackSource.NATIVE_OVERLAY
            PlaybackMode.WEB_ARTICLE -> PlaybackSource.ARTICLE_AUDIO_EMBED
            PlaybackMode.NATIVE_OVERLAY -> PlaybackSource.AUDIO_BUNDLE
        }
        // Milliseconds become whole seconds by dropping the remainder, e.g. 95999 ms gives 95.
        // With no model or no end time, a livestream reports null and anything else reports 0.
        val playheadEnd = protoUIModel?.let { protoText -> endTimeMillis(protoText) }?.let { millis ->
            (millis / 1000).toInt()
        } ?: if (isLivestream) null else 0

        val playheadStart = protoUIModel?.let { protoText -> startTimeMillis(protoText) }?.let { millis ->
            (millis / 1000).toInt()
        } ?: if (isLivestream) null else 0
        val playerSpeed = PlayerSpeed.formatSpeed(state.playerConfigState.speed)

        return AudioTrackingEvent(
            isLiveStream = playable.isLive,
            trackingId = playable.trackingId,
            duration = null,
            playbackSource = playbackSource,
            speed = playerSpeed,
            playHeadEnd = playheadEnd,
            sessionId = sessionId.value,
            playMode = when (tp.startingMethod) {
                // Also exhaustive; each starting method maps to exactly one play mode.
                AudioStartingMethod.PLAY_CHOSEN -> PlayMode.CLICKTOPLAY
                AudioStartingMethod.AUTO_PLAY -> PlayMode.AUTOPLAYNEXT
            },
            platform = Platform.ANDROID,
            playheadStart = playheadStart,
            playerMode = if (config.enabled) PlayerMode.FULLSCREEN else PlayerMode.STICKY,
            constraints = ConstraintsListener.DEFAULT,
        )
    }
}
