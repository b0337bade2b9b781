/*
 * Routes fling callbacks to the parent connection, or to the child after a fling, and hands out a
 * coroutine scope on demand. Parent, child and scope are set from outside. The parent's isAttached
 * flag is rechecked on every call.
 */
package app.sync.coroutine

import kotlinx.coroutines.CoroutineScope
import app.database3.y_2
import u2.g_2

class NestedScrollNode {

    var parent: NestedScrollConnection? = null

    var child: NestedScrollConnection? = null

    var scope: CoroutineScope? = null

    /**
     * The default lambda reads scope each time it is invoked, so later assignments to scope are
     * picked up.
     */
    var scopeProvider: () -> CoroutineScope? = { scope }

    // Falls back to the child when no attached parent is found.
    suspend fun postFling(consumed: y_2, available: y_2): y_2 {
        return if (parent?.takeIf { it.isAttached }?.let { g_2.i(it) as NestedScrollConnection? } == null) {
            child?.postFling(consumed, available) ?: y_2(0L)
        } else {
            parent?.takeIf { it.isAttached }?.let { g_2.i(it) as NestedScrollConnection? }
                ?.postFling(consumed, available) ?: y_2(0L)
        }
    }

    suspend fun preFling(available: y_2): y_2 {
        // Unlike postFling, this has no child fallback and yields y_2(0L) when no attached parent
        // exists.
        return parent?.takeIf { it.isAttached }?.let { g_2.i(it) as NestedScrollConnection? }
            ?.preFling(available) ?: y_2(0L)
    }

    /**
     * Throws whenever the provider returns null.
     */
    fun requireScope(): CoroutineScope = scopeProvider.invoke() ?: throw IllegalStateException(
        "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
    )
}
