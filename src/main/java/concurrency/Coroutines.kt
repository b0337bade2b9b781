package concurrency

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Held nowhere in the first commit; the playable controller's names of kotlinx's context, job and scope builder. */
typealias CoroutineContextHolder = CoroutineContext

typealias Job2 = Job

object CoroutineLauncher {
    fun createScope(context: CoroutineContextHolder) = CoroutineScope(context)
}
