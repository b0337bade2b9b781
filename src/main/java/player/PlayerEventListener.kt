/*
 * Adapts Media3 player callbacks into calls on a single callback, with variant choosing which
 * events count; the many empty overrides drop every other event for all variants. Variant 0 wraps
 * errors, speed, volume and playing/state changes in event objects, reading the rest of the state
 * from the ExoPlayer target at the moment the event arrives. Variant 1 turns the video size, or
 * failing that a selected video track format, into one display aspect ratio through
 * applyVideoAspectRatio. Variant 2 reports item transitions to target and the idle state to
 * callback.
 */
package player

import amalia.player.state.PlaybackErrorState
import amalia.player.state.PlaybackParametersChange
import amalia.player.state.PlaybackStateChange
import amalia.player.state.VolumeChange
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer

/**
 * variant decides which callbacks act and what target and callback must be. With 0, callback is a
 * (Any) -> Unit and target an ExoPlayer. With 1, callback is a (Float) -> Unit and target an ExoPlayer. With 2,
 * target and callback are used by onMediaItemTransition and onPlaybackStateChanged as cast there. Any other variant ignores every event,
 * and a mismatched type throws ClassCastException only when an event arrives.
 */
public class PlayerEventListener(
    public val target: Any?,
    public val callback: Function<*>,
    public val variant: Int,
) : Player.Listener {

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    override fun onSeekBackIncrementChanged(value: Long) {

    }

    override fun onPlaylistMetadataChanged(metadata: MediaMetadata) {

    }

    override fun onTimelineChanged(value: Timeline, reason: Int) {

    }

    override fun onSeekForwardIncrementChanged(value: Long) {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onIsLoadingChanged(flag: Boolean) {

    }

    override fun onCues(list: List<Cue>) {

    }

    override fun onDeviceVolumeChanged(value: Int, flag: Boolean) {

    }

    /**
     * Left empty, so an error being cleared back to null is never reported; onPlayerError carries
     * only non-null errors.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {

    }

    override fun onMaxSeekToPreviousPositionChanged(value: Long) {

    }

    /**
     * Only variant 0 reports errors; the PlaybackException is wrapped unchanged in
     * PlaybackErrorState.
     */
    override fun onPlayerError(error: PlaybackException) {
        when (variant) {
            0 -> {
                (callback as (Any?) -> Unit)(
                    PlaybackErrorState(
                        error,
                    ),
                )
            }
            else -> {}
        }
    }

    override fun onSurfaceSizeChanged(first: Int, second: Int) {

    }

    override fun onDeviceInfoChanged(value: DeviceInfo) {

    }

    /**
     * Variant 2 calls target, not callback, with the new item, which may be null; reason is
     * ignored.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        when (variant) {
            2 -> {
                mediaItem.toString()
                (target as (Any?) -> Unit)(
                    mediaItem,
                )
            }
            else -> {
                mediaItem.toString()
            }
        }
    }

    /**
     * Only speed is forwarded; pitch and the other fields of PlaybackParameters are not passed on.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        when (variant) {
            0 -> {
                (callback as (Any?) -> Unit)(
                    PlaybackParametersChange(
                        playbackParameters.speed,
                    ),
                )
            }
            else -> {
                playbackParameters.toString()
            }
        }
    }

    override fun onIsPlayingChanged(flag: Boolean) {
        when (variant) {
            0 -> {
                // The new flag is paired with the player's playback state, while onPlaybackStateChanged
                // pairs the new state with isPlaying. Both take playWhenReady from the player.
                val videoPlayer = target as ExoPlayer
                (callback as (Any?) -> Unit)(
                    PlaybackStateChange(
                        videoPlayer.playbackState,
                        flag,
                        videoPlayer.playWhenReady,
                    ),
                )
            }
            else -> {}
        }
    }

    /**
     * Variant 1 recomputes the ratio on every size report, including a 0x0 size, which yields 0f.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        when (variant) {
            1 -> {
                applyVideoAspectRatio(videoSize)
            }
            else -> {}
        }
    }

    /**
     * Not part of Player.Listener, since it has no override, so the player never calls it; it does
     * nothing.
     */
    public fun onEnabledChanged(flag: Boolean) {

    }

    override fun onPlaybackSuppressionReasonChanged(value: Int) {

    }

    override fun onLoadingChanged(flag: Boolean) {

    }

    override fun onRepeatModeChanged(value: Int) {

    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        parameters.toString()
    }

    public fun onIndexChanged(index: Int) {

    }

    /**
     * Display ratio is width times the pixel aspect ratio over height: 1920x1080 with square
     * pixels gives about 1.778, and 1440x1080 with a pixel ratio of 1.333 gives about 1.777. The
     * cast to (Float) -> Unit is made whatever variant is set, so only call this when callback
     * takes a Float.
     */
    public fun applyVideoAspectRatio(videoSize: VideoSize) {
        val width = videoSize.width
        val height = videoSize.height
        val pixelAspect = videoSize.pixelWidthHeightRatio
        val displayAspectRatio = when {
            // A zero side yields 0f instead of the Infinity or NaN that Float division would give.
            width == 0 || height == 0 -> 0f
            else -> (width * pixelAspect) / height
        }
        (callback as (Float) -> Unit)(displayAspectRatio)
    }

    /**
     * Variant 1 prefers the player's current video size and falls back to the selected track
     * formats only while that size is not positive on both sides; if neither gives a size,
     * callback is not called.
     */
    override fun onTracksChanged(tracks: Tracks) {
        when (variant) {
            1 -> {
                val videoPlayer = target as ExoPlayer
                val videoSize = videoPlayer.videoSize
                if (videoSize.width > 0 && videoSize.height > 0) {
                    applyVideoAspectRatio(videoSize)
                    return
                }

                // Fallback: use the track formats when the video size is not yet available
                fun Format.validAspect(): VideoSize? {
                    // A format with a non-positive width or height gives null, so it is skipped.
                    val widthValue = this.width.takeIf { it > 0 } ?: return null
                    val heightValue = this.height.takeIf { it > 0 } ?: return null
                    return VideoSize(
                        widthValue,
                        heightValue,
                        this.pixelWidthHeightRatio,
                    )
                }
                // Only video groups are searched, and within them only selected tracks. The first format with a usable size wins.
                val fromTracks: VideoSize? = tracks.groups
                    .filter { it.type == C.TRACK_TYPE_VIDEO }
                    .flatMap { group ->
                        val max = group.length
                        (0 until max)
                            .filter { group.isTrackSelected(it) }
                            .map { group.getTrackFormat(it) }
                    }
                    .firstNotNullOfOrNull { it.validAspect() }

                // A size found in the formats goes through the same ratio formula as a live player
                // size.
                fromTracks?.let { size ->
                    applyVideoAspectRatio(size)
                }
            }
            else -> {}
        }
    }

    override fun onShuffleModeEnabledChanged(flag: Boolean) {

    }

    override fun onCues(cueGroup: CueGroup) {

    }

    override fun onAudioAttributesChanged(value: AudioAttributes) {

    }

    public fun onLevelChanged(level: Float) {

    }

    override fun onAudioSessionIdChanged(value: Int) {

    }

    override fun onMetadata(value: Metadata) {

    }

    /**
     * Empty: a playWhenReady change alone emits no PlaybackStateChange; the flag is only sampled
     * when isPlaying or the playback state changes.
     */
    override fun onPlayWhenReadyChanged(flag: Boolean, value: Int) {

    }

    /**
     * Variant 0 forwards the volume as the player reports it, without clamping.
     */
    override fun onVolumeChanged(volume: Float) {
        when (variant) {
            0 -> {
                (callback as (Any?) -> Unit)(
                    VolumeChange(
                        volume,
                    ),
                )
            }
            else -> {}
        }
    }

    override fun onPositionDiscontinuity(value: Int) {

    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (variant) {
            0 -> {
                val videoPlayer = target as ExoPlayer
                (callback as (Any?) -> Unit)(
                    PlaybackStateChange(
                        playbackState,
                        videoPlayer.isPlaying,
                        videoPlayer.playWhenReady,
                    ),
                )
            }
            // Variant 2 fires callback only when the new state is 1, Player.STATE_IDLE; every
            // other state is ignored.
            2 -> {
                if (playbackState == 1) {
                    (callback as () -> Unit)()
                }
            }
            else -> {}
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {

    }

    override fun onAvailableCommandsChanged(value: Player.Commands) {

    }

    override fun onSkipSilenceEnabledChanged(flag: Boolean) {

    }

    /**
     * Empty, so this combined callback adds no report alongside onPlaybackStateChanged and
     * onIsPlayingChanged.
     */
    override fun onPlayerStateChanged(flag: Boolean, value: Int) {

    }

}
