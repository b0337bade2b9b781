package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * A flow that [kind] picks (PushRegistrar.loadPushToken without a stored token). 0 is the flow of
 * the one [value]. Any other kind throws AssertionError.
 */
class SingleValueFlow(kind: Int, value: Any?) : Flow<Any?> by when (kind) {
    0 -> flowOf(value)
    else -> throw AssertionError(kind)
}
