/*
 * Supplies a coroutine scope on the default dispatcher whose supervisor job keeps one failing
 * child from cancelling its siblings; closing the scope, for example through use, cancels every
 * coroutine launched in it.
 */
package ui.text

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class ClosableScope(val first: CoroutineDispatcher, val second: CoroutineDispatcher) : AutoCloseable, CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    override fun close() = coroutineContext.cancel(null)
}
