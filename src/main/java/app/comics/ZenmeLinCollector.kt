/*
 * Serves as a flow body: on each collection it observes the tag profile keyed by filter and
 * counter, and forwards its values through a TransformCollector.
 */
package app.comics

import app.database.TransformCollector
import kotlinx.coroutines.flow.FlowCollector

internal class ZenmeLinCollector(
    private val factory: ZenmeLinFlowFactory,
    private val filterId: String,
    private val counter: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val tagsRepository = factory.tagsRepository
        // Filter "new" with counter 3 gives key "DefaultZenmeLinRepository_new_3".
        val cacheKey = "DefaultZenmeLinRepository_${filterId}_$counter"
        tagsRepository
            .observeProfile(cacheKey) { tagsRepository.evictProfile(filterId) }
            .collect(TransformCollector(collector, 6))
    }
}
