/*
 * Applies each result of the combined first load started by restartLoading to the view model's
 * state. A success carries an array of three results: the tag, the read comics and the first comic
 * page. Any of these may be a non-success, and then it falls back to a default. The list, follow
 * state and read map are replaced, and loadedCount moves on by 30. Failures end loading or, when
 * nothing unread is left, switch the filter back to all comics; a Loading result replaces the list
 * itself.
 */
package app.tags.follow

import app.privovan.result.Empty as EmptyError
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import comic.ComicItem
import comic.ComicDataResponseMapper as ComicList
import app.privovan.result.failureOf
import app.follow.Following
import app.follow.NotFollowing
import ui.text.StringResource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import nl.garnolin.donaldduck.presentation.R

class ResultCollector(
    private val viewModel: ComicOverviewViewModel
) : FlowCollector<Result<*>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Result<*>) {
        val uiState = viewModel.uiState
        when (value) {
            is Success<*> -> {
                val results = value.data as Array<*>
                val loadedComics = ((results.last() as? Success<*>)?.data as ComicList?)?.items
                // Kept on the view model so that pages later appended by StateCollector are marked
                // read with the same map.
                val readComics = ((results[1] as? Success<*>)?.data as Map<String, Any>?) ?: emptyMap()
                viewModel.itemsById = readComics
                val tag = (results.first() as? Success<*>)?.data as Tag?
                uiState.update { current ->
                    val currentComics = ((current.items as? Success<*>)?.data
                        as ImmutableList<ComicItem>?) ?: emptyList()
                    // A fresh first page only replaces the list when it is at least as long
                    val comics = loadedComics?.takeIf { it.size >= currentComics.size } ?: currentComics
                    // With 30 comics shown, a new page of 30 replaces them and a page of 20 keeps
                    // the 30 shown; either way isRead is set again from the read map and
                    // distinctBy keeps the first comic of each id.
                    val items = comics
                        .map { it.copy(isRead = readComics.containsKey(it.id)) }
                        .distinctBy { it.id }
                        .toImmutableList()
                    // A missing tag gives followable false and NotFollowing.
                    current.copy(
                        followable = tag?.followable ?: false,
                        following = if (tag?.following == true) Following else NotFollowing,
                        items = Success(items),
                        // Mended: selectOption's isLoading ended with no load here, which kept the
                        // refresh indicator on and next() (kind 11) from loading more.
                        isLoading = false
                    )
                }
                // Counts from the 0 that restartLoading set, so the next page starts at offset 30.
                viewModel.loadedCount += 30
            }
            is Failure -> {
                val errorType = value.errorType
                if (errorType == EmptyError) {
                    // Only an empty result while unread-only is on means everything was read; with
                    // all comics shown, an empty result becomes a failure like any other error.
                    if (viewModel.isUnreadOnly()) {
                        // Everything has been read: fall back to showing all comics
                        uiState.update { current ->
                            current.copy(message = StringResource(R.string.error_all_read_subtitle))
                        }
                        // Index 0 of group 1 is ALL, and since that changes the filter,
                        // selectOption restarts loading; this cancels loadJob, the job this
                        // collector runs in when restartLoading launched it, so this collection
                        // ends at its next suspension point.
                        viewModel.selectOption(0, 1)
                    } else {
                        uiState.update { current ->
                            current.copy(items = failureOf(errorType), isLoading = false)
                        }
                    }
                } else {
                    uiState.update { current ->
                        current.copy(items = failureOf(errorType), isLoading = false)
                    }
                }
            }
            is Loading -> {
                // The list itself becomes Loading, and isLoading is left as it was.
                uiState.update { current ->
                    current.copy(items = value)
                }
            }
        }
    }
}
