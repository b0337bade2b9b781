package app.compose

import account.VideoOwnerState
import androidx.compose.runtime.Composer
import app.state.Composables2
import app.util3.MiniPlayerViews
import app.video.VideoInfo

/**
 * Used by its maker (MiniPlayerViews.MiniPlayerContent,
 * which sets it as its restart): composes the mini player's content again with the arguments it
 * had, its caller's [changed] flags marked forced.
 */
class MiniPlayerContentRestart(
    private val miniplayerId: String,
    private val videoInfo: VideoInfo,
    private val thumbnail: String?,
    private val isPlaying: Boolean,
    private val videoOwnerState: VideoOwnerState,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = MiniPlayerViews.MiniPlayerContent(
        miniplayerId, videoInfo, thumbnail, isPlaying, videoOwnerState, composer, Composables2.changedFlags(changed or 1),
    )
}
