package app.collection2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import profile.appearance.BackgroundRepository

/**
 * Held nowhere in the first commit; written from its caller (SuspendLambdaDispatch kind 16): the body
 * of a flow, chosen by [kind], on the object it was created with. Kind 26 emits the backgrounds that
 * the repository fetches (their Result). Its other kinds' callers wait; until they come they throw
 * AssertionError.
 */
class ProfileSyncCoroutine(
    private val captured: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            26 -> collector.emit((captured as BackgroundRepository).fetchBackgrounds())
            else -> throw AssertionError(kind)
        }
    }
}
