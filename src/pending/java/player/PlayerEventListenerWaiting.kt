// PlayerEventListener: first-commit lines moved aside unchanged. Each goes back in place when what it
// names is in the build.
package player

// The callbacks' own types (onPlayerError, onPlaybackParametersChanged, onIsPlayingChanged,
// onVolumeChanged, onPlaybackStateChanged variant 0; onMediaItemTransition variant 2's target):
// needs app.coroutines.PlayerCallbackAdapter (pending, another part's folder); a cast to
// (Any?) -> Unit stands in each place now.
import app.coroutines.PlayerCallbackAdapter
                (callback as PlayerCallbackAdapter).emit(
                // onMediaItemTransition, variant 2:
                (target as PlayerCallbackAdapter).emit(
                // onPlaybackStateChanged, variant 2 (a cast to () -> Unit stands there now): needs
                // app.coroutines.ReceiverBoundFunction0 (pending, another part's folder).
import app.coroutines.ReceiverBoundFunction0
                    (callback as ReceiverBoundFunction0).invoke()

// applyVideoAspectRatio: t1.r_2 is a shortened name held nowhere (a cast to (Float) -> Unit stands
// there now).
import t1.r_2
        (callback as r_2).c(displayAspectRatio)

// onTracksChanged, variant 1: the player's own thread check before it reads the video size; needs
// ExoPlayerImpl.verifyApplicationThread, private in the library (its getVideoSize() makes the same
// check).
                val videoPlayer = target as y_2
                videoPlayer.z2()
                val videoSize = videoPlayer.H0

// A listener method of one argument of type x5.q0_2: matches no Player.Listener method of the
// library in the build (1.5.1).
import x5.q0_2
    override fun y(value: q0_2?) {

    }
