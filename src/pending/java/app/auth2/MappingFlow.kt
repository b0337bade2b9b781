package app.auth2

import callback.currentUser
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the source flow through a collector wrapped together with the given action.
 */
class MappingFlow(
    source: SourceFlow,
    private val mapper: currentUser,
) : Flow {
    private val source: Flow = source

    /**
     * Returns Nothing, so it ends only by throwing, as source.collect must too.
     */
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        source.collect(MappingCollector(collector, mapper))
    }
}
