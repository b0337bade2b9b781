package app.tags.follow

import app.privovan.result.Success
import comic.ComicDataResponseMapper
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * The unread-only list loaded again after the reading progress changed (held nowhere in the first
 * commit; written from StateCollector's refresh): a loaded page replaces the list, read marks as
 * the view model keeps them; Loading and failures leave it.
 */
class RefreshCollector(private val viewModel: ComicOverviewViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Success<*>) {
            val comics = (value.data as ComicDataResponseMapper).items
                .map { it.copy(isRead = viewModel.itemsById.containsKey(it.id)) }
                .distinctBy { it.id }
            viewModel.uiState.update { it.copy(items = Success(comics.toImmutableList())) }
        }
    }
}
