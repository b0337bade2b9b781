package app.tasks2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlin.coroutines.Continuation

/** A coroutine body; [kind] picks it. Kind 4 collects [flow] to its end. */
internal class CoroutineBody(
    private val flow: Flow<*>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> flow.collect()
            else -> throw AssertionError(kind)
        }
    }
}
