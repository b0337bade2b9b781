package util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs a suspend block in another context and answers what it answers (used by
 * PushRegistrar.registerDevice).
 */
object Coroutines {
    @JvmStatic
    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
