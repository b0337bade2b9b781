/*
 * A DataFlow that wraps an upstream flow and collects it according to kind. Kind 0 retries the
 * upstream under a RetryPredicate, kind 1 maps through a DataStoreTask and stops quietly on its
 * own abort, and any other kind maps through a DataStoreKey.
 */
package app.auth2

import analytics.DataStoreTask
import app.achievements.MappedFlowCollector
import coroutines.CoroutineLauncher
import datastore.DataStoreKey
import kotlinx.coroutines.flow.internal.AbortFlowException
import retry.RetryPredicate
import series.SeriesApiService
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

class FlowOperator(
    @JvmField val upstream: DataFlow,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : DataFlow {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                var attempt = 0L
                var cause = FlowUtils.collectCatching(upstream as SeriesApiService, collector)
                // A non-null result counts as a failure. Each failure asks the predicate with the
                // zero-based attempt count, so the third failure passes 2. A false answer rethrows
                // that cause.
                while (cause != null) {
                    val shouldRetry = (payload as RetryPredicate).test(collector, cause, attempt)
                    if (!shouldRetry) throw cause
                    attempt++
                    cause = FlowUtils.collectCatching(upstream as SeriesApiService, collector)
                }
            }
            1 -> {
                val mapped = MappedFlowCollector(payload as DataStoreTask, collector)
                try {
                    (upstream as CallbackFlow).collect(mapped)
                } catch (e: AbortFlowException) {
                    // An abort raised by another collector is rethrown. This collector's own abort
                    // ends collection normally after CoroutineLauncher.ensureActive runs.
                    if (e.owner != mapped) throw e
                    CoroutineLauncher.ensureActive(coroutineContext)
                }
            }
            else -> {
                val mapped = MappedFlowCollector(collector, payload as DataStoreKey, 9)
                upstream.collect(mapped)
            }
        }
    }
}
