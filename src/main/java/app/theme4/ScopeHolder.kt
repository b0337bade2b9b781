/*
 * Owns a coroutine scope on the default dispatcher under a SupervisorJob, so one failing child
 * leaves its siblings running; close cancels the job and every coroutine still running in the
 * scope.
 */
package app.theme4

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class ScopeHolder : AutoCloseable, CoroutineScope
{
    override val coroutineContext: CoroutineContext
    init {
        val defaultDispatcher = Dispatchers.Default
        val ioDispatcher = Dispatchers.IO
        val mainDispatcher = Dispatchers.Main
        val context = SupervisorJob() + defaultDispatcher
        coroutineContext = context
    }
    override fun close()
    {
        coroutineContext.cancel(null)
    }
}
