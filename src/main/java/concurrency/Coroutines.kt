package concurrency

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

/** The playable controller's names of kotlinx's context, job and scope builder. */
typealias CoroutineContextHolder = CoroutineContext

typealias Job2 = Job

object CoroutineLauncher {
    @JvmStatic
    fun createScope(context: CoroutineContextHolder) = CoroutineScope(context)

    /** The compiled form of `scope.launch(context, start) { block }` (a null context or start is the default). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
