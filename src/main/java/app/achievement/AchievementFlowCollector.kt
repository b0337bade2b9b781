/*
 * Collects the upstream flow into the receiver. Mode 0 casts the receiver to a FlowCollector
 * wrapped in TransformCollector, and any other mode casts it to a ProducerScope wrapped in
 * DistinctCollector.
 */
package app.achievement

import app.database.TransformCollector
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import profile.sync.DistinctCollector

class AchievementFlowCollector(val upstream: Flow<*>, val mode: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?) {
        when (mode) {
            0 -> {
                // A receiver of the wrong type for the mode fails this cast.
                upstream.collect(TransformCollector(receiver as FlowCollector<Any?>, 9))
            }
            else -> {
                upstream.collect(DistinctCollector(receiver as ProducerScope<Any?>, 1))
            }
        }
    }
}
