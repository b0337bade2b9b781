package ui.text

import fs.e0_2
import fs.o0_2
import fs.y_2

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

import app.executors.b_2

/**
 * Usable in use blocks; close() acts on this scope's own coroutineContext.
 */
internal class ClosableScope(val first: y_2, val second: y_2) : AutoCloseable, CoroutineScope {
    override val coroutineContext: CoroutineContext = b_2.J(e0_2.f(), o0_2.a)

    override fun close() = e0_2.j(coroutineContext, null)
}
