package player

import amalia.player.state.PlaybackErrorState
import amalia.player.state.PlaybackParametersChange
import amalia.player.state.PlaybackStateChange
import amalia.player.state.VolumeChange
import androidx.media3.common.PlaybackException
import app.coroutines.PlayerCallbackAdapter
import app.coroutines.ReceiverBoundFunction0
import e6.y_2
import lo.e_2
import t1.r_2
import text.ItemList
import x5.c1_2
import x5.d_2
import x5.f0_2
import x5.i0_2
import x5.i1_2
import x5.j_2
import x5.k0_2
import x5.k1_2
import x5.n0_2
import x5.n1_2
import x5.p0_2
import x5.p_2
import x5.q0_2
import x5.r0_2
import x5.s0_2

/**
 * variant decides which callbacks act and what target and callback must be. With 0, callback is a
 * PlayerCallbackAdapter and target a y_2. With 1, callback is an r_2 and target a y_2. With 2,
 * target and callback are used by R and s as cast there. Any other variant ignores every event,
 * and a mismatched type throws ClassCastException only when an event arrives.
 */
public class PlayerEventListener(
    public val target: Any?,
    public val callback: e_2,
    public val variant: Int,
) : r0_2 {

    override fun A(mediaMetadata: i0_2) {

    }

    override fun B(value: Long) {

    }

    override fun C(metadata: i0_2?) {

    }

    override fun D(value: c1_2?, reason: Int) {

    }

    override fun E(value: Long) {

    }

    override fun H() {

    }

    override fun I(flag: Boolean) {

    }

    override fun K(list: List<*>?) {

    }

    override fun L(value: Int, flag: Boolean) {

    }

    override fun M(error: PlaybackException?) {

    }

    override fun N(value: Long) {

    }

    override fun O(error: PlaybackException) {
        when (variant) {
            0 -> {
                (callback as PlayerCallbackAdapter).emit(
                    PlaybackErrorState(
                        error,
                    ),
                )
            }
            else -> {}
        }
    }

    override fun P(first: Int, second: Int) {

    }

    override fun Q(value: j_2?) {

    }

    override fun R(mediaItem: f0_2?, reason: Int) {
        when (variant) {
            2 -> {
                mediaItem.toString()
                (target as PlayerCallbackAdapter).emit(
                    mediaItem,
                )
            }
            else -> {
                mediaItem.toString()
            }
        }
    }

    override fun T(playbackParameters: n0_2) {
        when (variant) {
            0 -> {
                (callback as PlayerCallbackAdapter).emit(
                    PlaybackParametersChange(
                        playbackParameters.a,
                    ),
                )
            }
            else -> {
                playbackParameters.toString()
            }
        }
    }

    override fun U(flag: Boolean) {
        when (variant) {
            0 -> {
                // The new flag is paired with h() from the player, while s pairs the new state
                // with y1(). Both take n() from the player.
                val videoPlayer = target as y_2
                (callback as PlayerCallbackAdapter).emit(
                    PlaybackStateChange(
                        videoPlayer.h(),
                        flag,
                        videoPlayer.n(),
                    ),
                )
            }
            else -> {}
        }
    }

    override fun a(videoSize: n1_2) {
        when (variant) {
            1 -> {
                applyVideoAspectRatio(videoSize)
            }
            else -> {}
        }
    }

    public fun onEnabledChanged(flag: Boolean) {

    }

    override fun c(value: Int) {

    }

    override fun d(flag: Boolean) {

    }

    override fun e(value: Int) {

    }

    override fun f(parameters: i1_2) {
        parameters.toString()
    }

    public fun onIndexChanged(index: Int) {

    }

    public fun applyVideoAspectRatio(videoSize: n1_2) {
        val width = videoSize.a
        val height = videoSize.b
        val pixelAspect = videoSize.c
        val displayAspectRatio = when {
            // A zero side gives 0f instead of dividing by zero. With width 1920, height 1080 and
            // pixel aspect 1.0, the result is about 1.78.
            width == 0 || height == 0 -> 0f
            else -> (width * pixelAspect) / height
        }
        (callback as r_2).c(displayAspectRatio)
    }

    override fun i(tracks: k1_2) {
        when (variant) {
            1 -> {
                val videoPlayer = target as y_2
                videoPlayer.z2()
                val videoSize = videoPlayer.H0
                // A size from the player is used only when both sides are positive. Otherwise the
                // ratio comes from the track formats.
                if (videoSize.a > 0 && videoSize.b > 0) {
                    applyVideoAspectRatio(videoSize)
                    return
                }

                // Fallback: use the track formats when the video size is not yet available
                fun p_2.validAspect(): n1_2? {
                    // A format with a non-positive u or v gives null, so it is skipped.
                    val widthValue = this.u.takeIf { it > 0 } ?: return null
                    val heightValue = this.v.takeIf { it > 0 } ?: return null
                    return n1_2(
                        widthValue,
                        this.y,
                        heightValue,
                    )
                }
                // Only groups whose e() is 2 are searched, and within them only indices where g(i)
                // holds. The first format with a usable size wins.
                val fromTracks: n1_2? = tracks.a
                    .filter { it.e() == 2 }
                    .flatMap { group ->
                        val max = group.a
                        (0 until max)
                            .filter { group.g(it) }
                            .map { group.c(it) }
                    }
                    .firstNotNullOfOrNull { it.validAspect() }

                // When no track gives a usable size, no ratio is reported for this change.
                fromTracks?.let { size ->
                    applyVideoAspectRatio(size)
                }
            }
            else -> {}
        }
    }

    override fun j(flag: Boolean) {

    }

    override fun k(cueGroup: ItemList) {

    }

    override fun l(value: d_2?) {

    }

    public fun onLevelChanged(level: Float) {

    }

    override fun n(value: Int) {

    }

    override fun o(value: k0_2?) {

    }

    override fun p(value: Int, flag: Boolean) {

    }

    override fun q(volume: Float) {
        when (variant) {
            0 -> {
                (callback as PlayerCallbackAdapter).emit(
                    VolumeChange(
                        volume,
                    ),
                )
            }
            else -> {}
        }
    }

    override fun r(value: Int) {

    }

    override fun s(playbackState: Int) {
        when (variant) {
            0 -> {
                val videoPlayer = target as y_2
                (callback as PlayerCallbackAdapter).emit(
                    PlaybackStateChange(
                        playbackState,
                        videoPlayer.y1(),
                        videoPlayer.n(),
                    ),
                )
            }
            2 -> {
                // Only playbackState 1 invokes the callback. Every other state is ignored.
                if (playbackState == 1) {
                    (callback as ReceiverBoundFunction0).invoke()
                }
            }
            else -> {}
        }
    }

    override fun t(
        oldPosition: s0_2,
        newPosition: s0_2,
        reason: Int,
    ) {

    }

    override fun u(value: p0_2?) {

    }

    override fun w(flag: Boolean) {

    }

    override fun y(value: q0_2?) {

    }

    override fun z(value: Int, flag: Boolean) {

    }

}
