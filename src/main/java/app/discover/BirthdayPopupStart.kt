package app.discover

import app.privovan.result.Loading
import app.privovan.result.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used by its caller (the birthday post's loader, the popup type): the start of
 * the birthday popup's load, a [Loading] state (which the loader does not cache) before the result.
 */
fun createPopupErrorHandler(): suspend FlowCollector<Result<*>>.() -> Unit = { emit(Loading<Any>()) }
