/*
 * Shows the home list for one Result state. On success, the cards go into a single-column
 * PlayerContainer, and a PlayerState pager control is drawn after it in a Box, so it sits on top.
 * On failure, an error card with a retry action is shown. While loading, placeholder items fill
 * the same container. The success and loading branches get the same listState, and the click and
 * load-more callbacks reach only the success branch.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.advent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import ui.text.StringResource
import app.util3.ImageCardContent
import app.util3.PlayerContainer
import app.util3.PlayerState
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.unit.dp
import errorstate.ErrorViewMappingExtensions
import app.homepage.HomepageEvent

@Composable
fun HomeContentComposable(
    paddingValues: PaddingValues,
    content: Result<*>,
    onRetryCallback: () -> Unit,
    listState: LazyStaggeredGridState,
    onActionCallback: () -> Unit,
    onClickCallback: (HomepageEvent) -> Unit,
    isNextButtonEnabled: Boolean,
    pagerLabel: StringResource?,
) {
    when (content) {
        is Success<*> -> {
            Box(modifier = Modifier.fillMaxSize()) {
                // With minCellSize 343.dp and maxColumns 1, the cards are laid out in one column
                // whatever the screen width. onLoadMore is given only here, so paging is requested
                // only when real content is shown.
                PlayerContainer(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    minCellSize = 343.dp,
                    onLoadMore = onActionCallback,
                    maxColumns = 1,
                    state = listState,
                    content = { homeItems(content, onClickCallback) },
                )
                // The label is resolved against the current context on each composition. A null
                // pagerLabel gives a null label.
                val label = pagerLabel?.resolve(LocalContext.current)
                PlayerState(isEnabled = isNextButtonEnabled, label = label)
            }
        }

        is Failure -> {
            // This local content shadows the Result. It holds the error view built from the
            // failure's errorType, and that view is what ImageCardContent draws.
            val content = ErrorViewMappingExtensions.createCollectionErrorView(
                content.errorType,
                LocalContext.current
            )
            ImageCardContent(
                drawable = content,
                onRetryClick = onRetryCallback,
                modifier = Modifier.padding(paddingValues),
            )
        }

        is Loading -> {
            // Unlike the success branch, no onLoadMore or click callback is passed while
            // placeholders are shown.
            PlayerContainer(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                minCellSize = 343.dp,
                maxColumns = 1,
                state = listState,
                content = { loadingItems(content) },
            )
        }
    }
}
