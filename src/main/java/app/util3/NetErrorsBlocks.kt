package app.util3

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Used by SubscriptionManager.registerDevice, CollectionFetcher.fetch, the pending
 * ProfileLoadCoroutine, which call it on app.util3.NetErrors with a remote data source's dispatcher
 * as that source holds it (untyped).
 */
object NetErrors {
    /** Runs [block] in [context] (a coroutine context) and answers what it answers. */
    @JvmStatic
    suspend fun <T> withSuspendBlock(context: Any?, block: suspend CoroutineScope.() -> T): T =
        withContext(context as CoroutineContext, block)
}
