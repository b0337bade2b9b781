package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Held nowhere in the first commit; written from its caller (PushRegistrar.loadPushToken): the
 * values of [upstream], each as [transform] maps it.
 */
class MappedFlow(transform: suspend (Any?) -> Any?, upstream: Flow<Any?>) : Flow<Any?> by upstream.map(transform)
