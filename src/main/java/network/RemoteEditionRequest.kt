package network

import app.dispatch6.MultiTypeHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * One call of the edition API through [holder], run by the edition repository on the holder's
 * dispatcher: kind 0 the editions of the year [url], 1 the edition [url], any other kind the
 * reading progress of the edition [url]. The answer is the mapped body or the mapped error.
 */
class RemoteEditionRequest(
    continuation: Continuation<*>?,
    private val holder: MultiTypeHandler,
    private val url: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> fetchEditions(holder, url)
        1 -> fetchEdition(holder, url)
        else -> fetchEditionProgress(holder, url)
    }
}
