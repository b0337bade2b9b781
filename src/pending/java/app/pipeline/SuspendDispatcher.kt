package app.pipeline

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.bridge.AuthFailureSink
import app.bridge.MapHandler
import app.calendar.CalendarViewModel
import app.calendar.event.CalendarEvent
import app.calendar.event.FailureEvent
import app.calendar.model.AuthFailure
import app.privovan.result.ContentError
import app.privovan.result.Failure
import app.privovan.result.LoadError
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.privovan.result.UnsupportedSizeError
import app.common.onFailure
import app.common.onSuccess
import app.common.prefetchResources
import app.compat.PlatformCompat
import app.content.ContentViewModel
import app.content.model.ContentData
import app.content.state.ContentErrorState
import app.content.state.ContentLoadingState
import app.game.model.GameState
import app.grid.toGrid
import app.holder2.TaggedHolder
import app.list.ListViewModel
import app.logging.Logging
import app.memory.MemoryViewModel
import memory.metadata.MemoryMetadata
import app.memory.state.MemoryErrorState
import app.memory.state.MemoryLoadingState
import app.overview.OverviewViewModel
import app.pages.ListenerHolder
import app.player.state2.PlayState
import app.podcast.list.PodcastListUiState
import app.podcast2.PodcastViewModel
import app.post.PostPresenter
import app.post.PostState
import app.puzzle.flow.PuzzlePageFlow
import app.puzzle.item.PuzzleItem
import app.puzzle.size.PuzzleSize
import app.resources.ResourceRequest
import app.audio.player.BooleanStateHolder
import app.statemachine.StoryController
import app.statemachine.transition.StoryTransition
import app.sudoku.SudokuViewModel
import app.sync.DataSyncer
import app.sync.state.SyncState
import app.tags.TagPuzzlesViewModel
import ui.text.LiteralText
import app.tracking.ScreenSection
import app.tracking.ScreenView
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.logging.FirebaseWarning
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage

/**
 * Flow collector shared by several screens; [caseId] selects the behaviour and
 * [payload] is the object the collected values are applied to.
 */
class SuspendDispatcher(
    val caseId: Int,
    val payload: Any?,
) : FlowCollector<Any?> {

    /**
     * Only caseIds 4, 6 and 8 reach here. Case 8, like any other id, runs the tag-puzzle branch.
     */
    suspend fun handleResult(result: Result<*>) {
        when (caseId) {
            4 -> {
                val vm = payload as MemoryViewModel
                val dispatcher = vm.ioDispatcher
                val state = vm.uiState
                // Any result that is neither Success nor Failure is shown as loading.
                if (result !is Success<*>) {
                    if (result is Failure) {
                        state.i(MemoryErrorState(result.errorType))
                        return
                    }
                    state.i(MemoryLoadingState)
                    return
                }
                val metadata = result.value as MemoryMetadata
                val resResult = prefetchResources(
                    vm.fetchResources,
                    ResourceRequest(metadata.images, listOfNotNull(metadata.backCover, metadata.background, metadata.endImage)),
                )
                // A failed prefetch is reported as a generic LoadError, whatever its cause.
                if (resResult is Failure) {
                    state.i(MemoryErrorState(LoadError()))
                    return
                }

                val itemCount = if (vm.isMemoryMode) 1 else 2
                val images = metadata.images
                // Integer division drops any remainder. With 12 images, pair mode gives 6 pairs
                // and memory mode gives 12.
                val levelCount = images.size / itemCount
                // Look up the level configured for this number of distinct images.
                val level = PuzzleSize.entries.firstOrNull { it.pairCount == levelCount }?.level
                if (level == null) {
                    state.i(MemoryErrorState(UnsupportedSizeError))
                    return
                }
                val maxLevel = level.toInt()

                vm.tracker.trackAction(
                    vm.eventPrefix.value + "_puzzle_open",
                    mapOf("puzzle_id" to vm.puzzleId, "size" to (if (vm.isMemoryMode) (images.size * 2).toString() else images.size.toString())),
                )

                if (vm.isMemoryMode) {
                    // The previous load is cancelled so that only one job writes the board state.
                    vm.stateJob?.cancel()
                    vm.stateJob = vm.viewModelScope.launch(dispatcher) {
                        vm.loadImages(
                            size = maxLevel,
                            imageNames = metadata.images,
                            backCoverImageName = metadata.backCover,
                        )
                    }
                    return
                }

                val first = images.subList(0, images.size / 2)
                val second = images.subList(images.size / 2, images.size)

                // This only differs for an odd image count. For example, 7 images split into 3 and
                // 4, and that board is rejected even when the level lookup succeeded.
                if (first.size != second.size) {
                    val message = "Find pairs right side(${first.size}) isnt the same length as left side (${second.size})"
                    Logging.tree.report(FirebaseWarning.ContentWarning(message))
                    state.i(MemoryErrorState(ContentError(null)))
                    return
                }

                // Each left image forms a pair with the right image at the same index.
                val items = first.mapIndexed { index, imageName ->
                    val item = PuzzleItem(index.toString(), imageName, metadata.backCover, false, false)
                    // Both cards of a pair carry the same id, which tick() compares to detect a
                    // match.
                    listOf(item, item.copy(imageName = second[index]))
                }.flatten()

                // The previous load is cancelled so that only one job writes the board state.
                vm.stateJob?.cancel()
                vm.stateJob = vm.viewModelScope.launch(dispatcher) {
                    vm.loadPairs(size = maxLevel, puzzleItems = items, backCoverImageName = metadata.backCover)
                }
                return
            }
            6 -> {
                val vm = payload as CalendarViewModel
                val eventSink = vm.eventSink
                if (result !is Success<*>) {
                    if (result is Failure) {
                        eventSink.i(FailureEvent(result.errorType))
                    }
                    // Non-failure, non-success results send no event.
                    return
                }
                val points = result.value as AuthFailure
                vm.currentId = points
                val rating = vm.profileRepository.fetchRating(vm.postId)
                eventSink.i(CalendarEvent(vm.toCalendarState(points, rating)))
            }
            else -> {
                val vm = payload as TagPuzzlesViewModel
                if (result !is Success<*>) {
                    if (result is Failure) {
                        vm.handleFailure(result.errorType)
                    }
                    return
                }
                val tag = result.value as Tag
                vm.uiState.update { it.copy(toolbarTitle = Success(LiteralText(tag.displayName))) }

                // Locale.ROOT keeps the lowercasing independent of the device locale.
                val screenName = vm.screenNameProvider.name() + " / " + tag.displayName.lowercase(Locale.ROOT)
                vm.tracker.trackScreen(ScreenView(screenName, ScreenSection.HOME, null))

                val getPuzzles = vm.getPuzzles
                // A missing category is requested as -1.
                val categoryId = vm.categoryId ?: -1
                val pageSize = vm.pageSize
                val repository = getPuzzles.repository
                val source = repository.cachedFlow("DefaultPuzzleRepository") { repository.fetchPuzzles(categoryId) }
                val puzzles = PuzzlePageFlow { getPuzzles.paginate(source, pageSize) }
                    .onStart { emit(Loading) }
                // collect() suspends until the puzzle flow completes, so handleResult does not
                // return before then.
                puzzles
                    .onSuccess(vm::handleSuccess)
                    .onFailure(vm::handleFailure)
                    .collect()
            }
        }
    }

    // The memory game's timer tick: the pair rule stands in PostPresenter, the game's one state.
    suspend fun tick() {
        (payload as PostPresenter).tick()
    }

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val ctl = payload as StoryController
                if (ctl.currentLocation != null) {
                    val transition = ctl.currentTransition
                    if (transition is StoryTransition.KeyValue || transition is StoryTransition.NegativeKeyValue || transition is StoryTransition.Start) {
                        // The duration grows by one second per emission, but only while a location
                        // is set and the transition is one of these three kinds.
                        ctl.duration += 1000L
                        ctl.publishTransition(transition)
                    }
                }
            }
            1 -> {
                val sortMenu = value as PodcastListUiState
                val newestFirst = when (sortMenu) {
                    is PodcastListUiState.ListEvent -> sortMenu.episodeIds
                    is PodcastListUiState.NoneEvent -> emptyList()
                    is PodcastListUiState.EmptyEvent -> emptyList()
                    else -> throw NoWhenBranchMatchedException()
                }
                val ids = newestFirst.map { it.id }
                val vm = payload as PodcastViewModel
                // Compare-and-set retry loop. If another writer changed uiState meanwhile, the
                // selection is recomputed from the fresh snapshot. An empty id list clears every
                // selection.
                while (true) {
                    val snapshot = vm.uiState.value
                    val newList = snapshot.episodeItems.map { item ->
                        item.copy(isSelected = ids.contains(item.id))
                    }
                    if (vm.uiState.compareAndSet(snapshot, snapshot.copy(episodeItems = newList))) {
                        break
                    }
                }
            }
            2 -> tick()
            3 -> {
                val input = value as Map<*, *>
                (payload as MapHandler).invoke(input)
            }
            // Cases 4, 6 and 8 all delegate to handleResult, which selects its branch by caseId.
            4 -> handleResult(value as Result<*>)
            5 -> {
                val vm = payload as ListenerHolder
                if (vm.state is PlayState.Playing) {
                    vm.offset += 1000
                    vm.setState(PlayState.Playing)
                }
            }
            6 -> handleResult(value as Result<*>)
            7 -> {
                // The scope is cancelled by the first value that is not Loading, so collection
                // stops after the first result.
                if (value !is Loading) {
                    (payload as CoroutineScope).cancel()
                }
            }
            8 -> handleResult(value as Result<*>)
            9 -> {
                val result = value as Result<*>
                val vm = payload as ContentViewModel
                val state = vm.uiState
                if (result is Success<*>) {
                    val data = result.value as ContentData
                    // A newer Success cancels the content job still running from an earlier one.
                    vm.loadJob?.cancel()
                    vm.loadJob = vm.viewModelScope.launch(vm.ioDispatcher) {
                        vm.showContent(data)
                    }
                } else if (result is Failure) {
                    state.i(ContentErrorState(result.errorType))
                } else {
                    state.i(ContentLoadingState)
                }
            }
            10 -> {
                val items = value as Result<*>
                (payload as ListViewModel).uiState.update { it.copy(items = items) }
            }
            11 -> {
                val items = value as Result<*>
                (payload as OverviewViewModel).uiState.update { it.copy(items = items) }
            }
            12 -> {
                // The telvenix game's timer second: the rule stands in DataSyncer.tick.
                (payload as DataSyncer).tick()
            }
            13 -> {
                val holder = payload as TaggedHolder
                // Focus is requested only on API level 34 and above. Older versions do nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    PlatformCompat.requestFocus(holder.scope(), holder.view as View)
                }
            }
            14 -> {
                val vm = payload as SudokuViewModel
                if (vm.state is GameState.Playing) {
                    // Each emission adds 250 ms, and only while the game is playing.
                    vm.elapsedMillis += 250L
                    vm.updateState(GameState.Playing)
                }
            }
            15 -> {
                val message = value as HumanReadableErrorMessage
                (payload as AuthFailureSink).send(message)
            }
            else -> {
                (payload as BooleanStateHolder).setFlag(false)
            }
        }
    }
}
