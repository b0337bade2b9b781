package app.puzzle2

import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Success
import app.memory.ComicHandler
import app.memory.DeveloperLambda
import app.memory.MemoryViewModel
import memory.metadata.MemoryMetadata
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import shelf.MemoryItem
import memorystate.MemoryEmptyState
import memorystate.MemoryErrorState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles incoming results in one of three ways, selected by [mode]:
 * 0 and other values forward a tag's stream to [mainFlow], 1 updates the memory view model.
 */
class TagDetailsCollector(
    val mainFlow: Any?,
    val repository: Any?,
    val tagId: Int,
    val mode: Int
) : FlowCollector<Any?> {
    /**
     * mode decides how mainFlow and repository are cast: a FlowCollector and CachedRepository for
     * 0, a MemoryViewModel and MemoryMetadata for 1, a FlowCollector and ClubDetailsDependencies
     * otherwise.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            1 -> {
                val vm = repository as MemoryMetadata
                val viewModel = mainFlow as MemoryViewModel
                val state = viewModel.uiState
                // Any value other than Success, Failure or Loading leaves the UI state unchanged
                // here.
                when (value) {
                    is Success<*> -> {
                        val user = value.data as Profile
                        val timer = viewModel.timer
                        val id = viewModel.puzzleId
                        val debug = viewModel.isDebug
                        val listener = ComicHandler(viewModel, 2)
                        // Every image appears twice so it can be matched as a pair
                        val items = vm.images.map { img ->
                            val item = MemoryItem(img, img, vm.backCover, false, false)
                            // The same MemoryItem instance is added twice, so both cards of a pair
                            // share one object; three images give a six-item list.
                            listOf(item, item)
                        }.flatten()
                        val flow = timer.loadPost(id, ArrayList(items), vm, tagId, debug, listener)
                        flow.collect(DeveloperLambda(viewModel, vm, user, 1))
                    }
                    is Failure -> {
                        state.postValue(MemoryErrorState(value.errorType))
                    }
                    is Loading<*> -> {
                        state.postValue(MemoryEmptyState)
                    }
                }
            }
            // Modes 0 and the last (a tag's stream) wait in TagDetailsCollectorWaiting.kt.
            else -> throw IllegalStateException("TagDetailsCollector mode $mode waits (TagDetailsCollectorWaiting.kt)")
        }
    }
}

