package tasks

import app.compose.content.CoroutineTask
import kotlinx.coroutines.CoroutineScope
import push.viewmodel.PushViewModel

/**
 * A suspend block that [kind] picks, over what its caller captured (used by PushActionHandler,
 * which launches it to retry a client error once). 25 fetches the push view model's subscriptions
 * again, as its first load does (CoroutineTask kind 2). Any other kind throws AssertionError.
 */
class FetchSubscriptionsUseCase(
    private val first: Any?,
    @Suppress("unused") private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        25 -> CoroutineTask(first as PushViewModel, null, null, 2).invoke(scope)
        else -> throw AssertionError(kind)
    }
}
