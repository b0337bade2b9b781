/*
 * Acts as a flow catch handler: the thrown cause is ignored and a fallback is emitted instead. The
 * fallback is an empty list for variant 0 and an offline failure for any other.
 */
package profile.sync

import app.privovan.result.failureOf
import kotlinx.coroutines.flow.FlowCollector
import app.privovan.result.OfflineErrorType

/** Error handlers that emit a fallback value; [variant] selects which one. */
class StartLoadLambda(private val variant: Int) {
    /**
     * Defaults to the empty-list fallback.
     */
    constructor() : this(0)

    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        when (variant) {
            0 -> collector.emit(emptyList<Any?>())
            1 -> collector.emit(failureOf(OfflineErrorType(null)))
            else -> collector.emit(failureOf(OfflineErrorType(null)))
        }
    }
}
