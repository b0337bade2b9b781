/*
 * Lets one FlowCollector class serve unrelated jobs picked by the integer kind, with owner,
 * payload and extra as untyped slots that each kind casts to what it needs. Kind 11 copies
 * back-gesture progress into Compose state. Kind 13 is built by the secondary constructor and
 * emits downstream inside another coroutine context without dispatching. Any other kind throws
 * IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.args

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/**
 * Flow collector whose behaviour is selected by [kind].
 */
class DispatchingCollector(
    val owner: Any?, val payload: Any?, val extra: Any?, val kind: Int
) : FlowCollector<Any?> {

    // Emits into the downstream collector within the given context without dispatching
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) :
        this(emitContext, threadContextElements(emitContext), forwardingTo(downstream), 13)

    override suspend fun emit(value: Any?) {
        when (kind) {
            11 -> {
                val backEvent = value as BackEventCompat
                // Progress is recorded only while the list holds two or more entries; with one
                // entry or none, the event changes nothing.
                if ((owner as MutableState<List<*>>).value.size > 1) {
                    (payload as MutableState<Boolean>).value = true
                    (extra as MutableFloatState).floatValue = backEvent.progress
                }
            }
            // Owner, payload and extra hold the context, its thread context elements and the
            // forwarding lambda, in the order the secondary constructor stores them.
            13 -> withContextUndispatched(
                owner as CoroutineContext,
                value,
                payload as Any,
                extra as suspend (Any?) -> Unit
            )
            // The other kinds wait in DispatchingCollectorWaiting.kt.
            else -> throw IllegalStateException("DispatchingCollector kind $kind waits (DispatchingCollectorWaiting.kt)")
        }
    }

    private companion object {
        fun forwardingTo(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
