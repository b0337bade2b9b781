package app.coroutines4

import app.auth2.flowOnIo
import kotlinx.coroutines.flow.flowOn
import nl.garnolin.donaldduck.domain.reader.ReaderMode

internal class ReaderUpdateCoroutine(private val viewModel: ReaderViewModel) {
    suspend fun runCase0() {
        // Suspends until entryFlow completes. flowOn moves only the upstream work to the IO
        // dispatcher, while the collector runs in the caller's context.
        viewModel.readerState.entryFlow.flowOnIo(viewModel).flowOn(viewModel.ioDispatcher).collect(
            ReaderStateCollector(viewModel)
        )
    }

    suspend fun runCase1() {
        // Does nothing until a Success emission has set the rating helper.
        viewModel.contentRatingHelper?.let { helper ->
            helper.tracker.logEvent(
                "interactive_comic_opened",
                mapOf(
                    when (helper.mode) {
                        is ReaderMode.Edition -> "edition_id"
                        else -> "comic_id"
                    } to helper.mode.id
                )
            )
        }
    }

    fun runCase3() {
        viewModel.eventLogger.load()
    }

    public suspend fun runCase2() {
        viewModel.eventLogger.loadSuspend()
    }
}
