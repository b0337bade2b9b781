package profile.sync

import errors.ErrorResults
import kotlinx.coroutines.flow.FlowCollector
import app.privovan.result.OfflineErrorType

/** Error handlers that emit a fallback value; [variant] selects which one. */
class StartLoadLambda(private val variant: Int) {
    constructor() : this(0)

    /**
     * The cause is never read; every variant swallows the error and emits a fallback instead of
     * rethrowing.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        when (variant) {
            0 -> collector.emit(emptyList<Any?>())
            1 -> collector.emit(ErrorResults.failure(OfflineErrorType(null)))
            else -> collector.emit(ErrorResults.failure(OfflineErrorType(null)))
        }
    }
}
