package app.coroutines4

// ReaderUpdateCoroutine.kt, its kinds 0, 2 and 3, moved aside unchanged: the reader state's entryFlow
// and its collector ReaderStateCollector (waiting), and the event logger's load and loadSuspend, held
// nowhere (no line tells what they load).

import app.auth2.flowOnIo
import kotlinx.coroutines.flow.flowOn

internal class ReaderUpdateCoroutine(private val viewModel: ReaderViewModel) {
    suspend fun runCase0() {
        // Suspends until entryFlow completes. flowOn moves only the upstream work to the IO
        // dispatcher, while the collector runs in the caller's context.
        viewModel.readerState.entryFlow.flowOnIo(viewModel).flowOn(viewModel.ioDispatcher).collect(
            ReaderStateCollector(viewModel)
        )
    }

    fun runCase3() {
        viewModel.eventLogger.load()
    }

    public suspend fun runCase2() {
        viewModel.eventLogger.loadSuspend()
    }
}
