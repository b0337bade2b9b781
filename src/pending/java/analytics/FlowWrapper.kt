/*
 * Collects according to kind: kind 0 sends the s_2 source through a MappingCollector of kind 0,
 * and kind 1 sends a Flow through one of kind 3. Kind 2 runs a stored builder block against a
 * SafeCollector bound to the collecting context. A Flow source therefore needs kind 0 or 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package analytics

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/** Flow whose collection behaviour is selected by [kind]. */
class FlowWrapper : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		when (kind) {
			0 -> (source as `is`.s_2<*>).collect(MappingCollector(collector, 0))
			1 -> (source as Flow<*>).collect(MappingCollector(collector, 3))
			else -> {
				// run the builder block against a collector bound to the current context
				val safeCollector = SafeCollector(collector, coroutineContext)
				try {
					(source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
				} finally {
					// Runs even when the block throws, releasing the collector's intercepted
					// continuation.
					safeCollector.releaseIntercepted()
				}
			}
		}
	}

	val kind: Int
	val source: Any

	constructor(flow: Flow<*>, kind: Int) {
		this.kind = kind
		source = flow
	}

	constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
		kind = 2
		source = block as SuspendLambda
	}
}
