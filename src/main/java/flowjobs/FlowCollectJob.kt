package flowjobs

import app.tags.follow.ComicOverviewViewModel
import app.tags.follow.FollowingErrorCollector
import app.ui.common.FollowingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * A view model's launched collect (ActionInvoker kind 14): the comic overview's follow [request],
 * whose failure puts back the [state] that the button had before.
 */
class FlowCollectJob(
    private val request: Flow<Any?>,
    private val receiver: Any,
    private val state: Any?,
    completion: Any?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        request.collect(FollowingErrorCollector(receiver as ComicOverviewViewModel, state as FollowingState))
}
