/*
 * Collects two kinds of flow for the view model, chosen by operation. Operation 0 handles
 * next-page results from loadNextPage, and any other value reacts to reading progress changes by
 * reloading the shown range. Paged results are appended to the current list and advance
 * loadedCount, while progress changes are ignored unless the unread filter is active.
 */
package app.tags.follow

import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import comic.ComicItem
import comic.ComicDataResponseMapper as ComicList
import app.saveable.loadMoreErrorDelay
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class StateCollector(
    private val viewModel: ComicOverviewViewModel,
    private val operation: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (operation == 0) {
            handleState(value as Result<*>)
        } else {
            // The emitted value is not used; each change triggers a reload.
            loadMore()
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun handleState(state: Result<*>) {
        when (state) {
            is Success<*> -> {
                // When the list does not hold a success yet, the page starts a new list.
                val current = ((viewModel.uiState.value.items as? Success<*>)?.data
                    as ImmutableList<ComicItem>?) ?: emptyList()
                // Existing comics come first and distinctBy drops repeats of an id, so 30 shown
                // plus a page of 30 with 5 overlaps gives 55, and loadedCount goes from 30 to 60.
                val comics = (current + (state.data as ComicList).items)
                    .map { it.copy(isRead = viewModel.itemsById.containsKey(it.id)) }
                    .distinctBy { it.id }
                viewModel.uiState.update { it.copy(items = Success(comics.toImmutableList()), isLoading = false) }
                viewModel.loadedCount += 30
            }
            is Failure -> {
                // isLoading stays true for loadMoreErrorDelay before clearing.
                delay(loadMoreErrorDelay)
                viewModel.uiState.update { it.copy(isLoading = false) }
            }
            is Loading -> {
                // Comes from the Loading that fetchComics emits before the page.
                viewModel.uiState.update { it.copy(isLoading = true) }
            }
        }
    }

    suspend fun loadMore() {
        val hasComics = viewModel.uiState.value.items is Success<*>
        if (!viewModel.isUnreadOnly() || !hasComics) {
            return
        }
        val loadedComics = (viewModel.uiState.value.items as? Success<*>)?.data as ImmutableList<*>?
        val pageSize = loadedComics?.size ?: 30
        viewModel.fetchComics(0, pageSize).collect(RefreshCollector(viewModel))
    }
}
