package app.collection3

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class DownloadStateCollector<T, R>(
    private val downloads: StateFlow<T>,
    private val forward: suspend FlowCollector<R>.(T) -> Unit,
) {

    // Forwards every value of the state to the collector.
    suspend operator fun invoke(collector: FlowCollector<R>) {
        // A StateFlow never completes, so this suspends until the calling coroutine is cancelled.
        downloads.collect { collector.forward(it) }
    }
}
