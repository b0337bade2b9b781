package app.ui

import app.privovan.result.Loading
import app.privovan.result.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used by the birthday post's loader, type 0: the start of the birthday post's load,
 * a [Loading] state (which the loader does not cache) before the result.
 */
fun createErrorHandler(): suspend FlowCollector<Result<*>>.() -> Unit = { emit(Loading<Any>()) }
