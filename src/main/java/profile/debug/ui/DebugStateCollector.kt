package profile.debug.ui

import app.dispatch8.ActionDispatcher
import app.discover.DiscoverPollJob
import app.coroutines4.DuckSuspendLambda
import app.ui.flowOnMain
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import profile.debug.dialogs.DismissEvent

class DebugStateCollector(val mode: Int, val viewModel: DebugViewModel) {

    /**
     * Runs one of the view model's background jobs, chosen by [mode].
     */
    suspend fun invokeSuspend() {
        // Mode 0 suspends in collect() until the flow completes or the calling scope is cancelled.
        when (mode) {
            // Case 0: builds the flow on top of the repository and collects it.
            0 -> (
                flow<Any?>(DuckSuspendLambda(viewModel.repository, null, 10)).onStart(
                    DiscoverPollJob(2, null, 7)
                )
            ).flowOnMain(ActionDispatcher(5, viewModel) as (Any?) -> Unit).collect()

            // Case 1: emits a dismiss event unless the developer check passes.
            1 -> {
                val toastState = viewModel.toastState
                if (!toastState.developerCheck()) {
                    // tryEmit never suspends. If the event cannot be buffered it is dropped and
                    // the false result is ignored.
                    toastState.navigationEvents.tryEmit(DismissEvent)
                }
            }

            // Case 2: refreshes the state holder.
            else -> viewModel.toastState.refresh()
        }
    }
}
