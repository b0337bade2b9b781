/*
 * Forwards the upstream flow to the receiver collector, wrapped in a MappingCollector whose kind
 * is chosen by mode.
 */
package app.achievement

import analytics.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AchievementFlowSuspend(val upstream: Flow<*>, val mode: Int) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(receiver: FlowCollector<*>) {
        // Mode 0 gives kind 1, mode 1 gives kind 2, and any other mode gives kind 5.
        val kind = if (mode != 0) if (mode != 1) 5 else 2 else 1
        upstream.collect(MappingCollector(receiver, kind))
    }
}
