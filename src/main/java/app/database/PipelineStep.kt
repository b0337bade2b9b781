package app.database

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import ui.common.UiUtils.Companion.mapResult

/**
 * A collector handing on to [downstream] (used by its call in
 * ProfileFilterCollector): kind 7 pairs [item] (a birthday post) with each read progress result's
 * percentage; a failure or loading passes as it is.
 */
class PipelineStep(
    private val downstream: FlowCollector<Any?>,
    private val item: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = when (kind) {
        7 -> downstream.emit((value as app.privovan.result.Result<*>).mapResult { item to it })
        else -> throw AssertionError(kind)
    }
}
