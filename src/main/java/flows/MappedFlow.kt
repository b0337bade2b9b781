package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The values of [upstream], each as [transform] maps it (PushRegistrar.loadPushToken).
 */
class MappedFlow(transform: suspend (Any?) -> Any?, upstream: Flow<Any?>) : Flow<Any?> by upstream.map(transform)
