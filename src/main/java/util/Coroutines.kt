package util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Held nowhere in the first commit; written from its caller (PushRegistrar.registerDevice): runs a
 * suspend block in another context and answers what it answers.
 */
object Coroutines {
    @JvmStatic
    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
