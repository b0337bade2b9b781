/*
 * Wraps a collector and rewrites each emitted Result before passing it on, so the mode and
 * transform set at construction decide how downstream sees every value.
 */
package app.consent.flow

import kotlinx.coroutines.flow.FlowCollector
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import ui.common.UiUtils.Companion.toErrorResult

/**
 * Forwards results to [upstream]. Mode 0 turns a success whose value matches [transform]
 * into an empty error; any other mode maps success values through [transform].
 */
internal class MappingFlow(
    private val upstream: FlowCollector<Any?>,
    private val transform: (Any?) -> Any?,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Every value must be a Result, or the cast throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val asResult = value as Result<*>
                val finalResult =
                    if (asResult is Success && transform(asResult.value) as Boolean) {
                        Empty.toErrorResult()
                    } else asResult

                upstream.emit(finalResult)
            }

            else -> {
                val asResult = value as Result<*>
                // Failures keep only their error type. Every other result, Empty and Loading
                // included, becomes a new Loading.
                val finalEmit = if (asResult is Success) {
                    Success(transform(asResult.value))
                } else if (asResult is Failure) {
                    (asResult.errorType.toErrorResult())
                } else {
                    Loading()
                }
                upstream.emit(finalEmit)
            }
        }
    }
}
