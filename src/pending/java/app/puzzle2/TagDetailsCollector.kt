package app.puzzle2

import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Success
import app.content2.CollectorWrapper
import app.database.PipelineStep
import app.feed.model.Post
import app.memory.ComicHandler
import app.memory.DeveloperLambda
import app.memory.MemoryViewModel
import memory.metadata.MemoryMetadata
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import recommendations.CachedRepository
import shelf.MemoryItem
import app.memory.state.MemoryEmptyState
import app.memory.state.MemoryErrorState
import app.club.ClubDetailsDependencies
import ui.common.UiUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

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
            0 -> {
                val collector = mainFlow as FlowCollector<Any?>
                val repo = repository as CachedRepository
                when (value) {
                    is Success -> {
                        val tag = value.data as Tag
                        // tagId selects the stream, while the posts are filtered by the loaded
                        // tag's id.
                        val stream = repo.store.categoryStream(tagId, Post(null, listOf(tag.id)))
                        // collect suspends until the category stream ends, so emit returns only
                        // after all items were passed on.
                        stream.collect(PipelineStep(collector, value, 18))
                    }
                    is Failure -> {
                        collector.emit(UiUtils.toErrorResult(value.errorType))
                    }
                    else -> {
                        collector.emit(Loading())
                    }
                }
            }
            1 -> {
                val vm = repository as MemoryMetadata
                val viewModel = mainFlow as MemoryViewModel
                val state = viewModel.uiState
                // Any value other than Success, Failure or Loading leaves the UI state unchanged
                // here.
                when (value) {
                    is Success -> {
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
                        val flow = timer.loadPost(id, items, vm, tagId, debug, listener)
                        flow.collect(DeveloperLambda(viewModel, vm, user, 1))
                    }
                    is Failure -> {
                        state.i(MemoryErrorState(value.errorType))
                    }
                    is Loading -> {
                        state.i(MemoryEmptyState)
                    }
                }
            }
            else -> {
                val collector = mainFlow as FlowCollector<Any?>
                when (value) {
                    is Success -> {
                        val tagList = value.data as Iterable<Tag>
                        // -1 marks "not found": an empty list or no tag named exactly
                        // "club-details" emits an Empty error. Only the first match is used.
                        var resultId = -1
                        for (tag in tagList) {
                            if (tag.name == "club-details") {
                                resultId = tag.id
                                break
                            }
                        }
                        if (resultId == -1) {
                            collector.emit(UiUtils.toErrorResult(Empty.empty))
                        } else {
                            val deps = repository as ClubDetailsDependencies
                            // tagId selects the stream, while the posts are filtered by the found
                            // tag's id.
                            val stream = deps.repository.categoryStream(tagId, Post(null, listOf(resultId)))
                            stream.collect(CollectorWrapper(collector, 12))
                        }
                    }
                    is Failure -> {
                        collector.emit(UiUtils.toErrorResult(value.errorType))
                    }
                    else -> {
                        collector.emit(Loading())
                    }
                }
            }
        }
    }
}
