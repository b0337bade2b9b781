@file:JvmName("u_2")

package js

import `is`.FlowCollector
import kotlin.coroutines.Continuation

/**
 * [FlowCollector.emit] as a plain function taking the collector, the value and the continuation.
 */
@Suppress("UNCHECKED_CAST")
@JvmField
val a: Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> =
    FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
