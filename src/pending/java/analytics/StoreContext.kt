/*
 * Holds, in fields fixed at construction, a store call's optional suspend block, an optional
 * deferred, the state it observed and the caller's coroutine context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package analytics

import androidx.datastore.core.State
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred

class StoreContext {
	val parentScope: SuspendLambda?
	val job: CompletableDeferred<Any?>?
	val state: State<*>?
	val callerContext: CoroutineContext

	constructor(
		function2: Function2<*, *, *>?,
		deferred: CompletableDeferred<Any?>?,
		observedState: State<*>?,
		callerContext: CoroutineContext
	) {
		// A non-null function that is not a SuspendLambda makes this cast throw.
		parentScope = function2 as SuspendLambda?
		job = deferred
		state = observedState
		this.callerContext = callerContext
	}
}
