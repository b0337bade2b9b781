package app.player

import account.VideoOwnerState
import android.widget.FrameLayout
import app.player.audio.AttachCollectJob
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Made by MiniPlayerViews.MiniPlayerContent, whose launched effect it is; its captures fit
 * AttachCollectJob: while the effect runs, the owner's video view is moved into [layout]
 * whenever the player state of kind [what] (1: the mini player's) names [id]. The continuation a
 * compiled lambda is made with is not kept.
 */
class PlayerEffectLambda(
    private val owner: VideoOwnerState,
    private val id: String,
    private val layout: FrameLayout,
    continuation: Continuation<*>?,
    private val what: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AttachCollectJob(owner, id, layout, what).run(scope)
}
