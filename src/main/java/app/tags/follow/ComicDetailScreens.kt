/*
 * DetailScreen collects the view model's state with lifecycle awareness, resolves its text values
 * against the current Context and passes plain values plus view model method references to
 * DetailContent. DetailContent builds the scaffold with a header bar, an optional message host and
 * the options sheet, then wraps ComicGrid in a pull-to-refresh box driven by isLoading. ComicGrid
 * lays out one full-width row of dropdown buttons followed by a cell per comic, and hands onNext
 * to the grid as its load-more callback. The grid's scroll state is created in DetailContent so
 * the scroll-to-top effect and the grid share it.
 */
package app.tags.follow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.collection3.ThumbnailShape
import kotlinx.collections.immutable.ImmutableList
import app.tags.messages.toUiMessage
import app.ui.buttons.StyledButton
import app.ui.common.FollowingState
import app.ui.common.rememberTintedIcon
import app.image.ImageSource
import scaffold.AppScaffold
import app.ui.design.appColors
import app.device.isTablet
import designsystem.windowInfo as screenInfo
import app.ui.feedback.UiMessage
import app.ui.grid.AdaptiveLazyGrid
import app.ui.modifiers.semanticsLabel
import app.privovan.result.Result
import buttonstyle.ButtonStyle
import comic.ComicItem
import nl.garnolin.donaldduck.presentation.R

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class) // scaffold.AppScaffold's top bar takes its scroll behaviour
@Composable
fun DetailContent(
    toolbar: String?,
    title: String?,
    thumbnail: ImageSource,
    thumbnailShape: ThumbnailShape?,
    followable: Boolean,
    following: FollowingState,
    isLoading: Boolean,
    scrollToTop: Boolean,
    options: ImmutableList<Dropdown>,
    items: Result<*>,
    onItemClick: (item: ComicItem) -> Unit,
    onNext: () -> Unit,
    onStart: () -> Unit,
    onRefresh: () -> Unit,
    onDismiss: () -> Unit,
    onFollowClick: () -> Unit,
    onOptionsClick: (Int) -> Unit,
    onOptionSelected: (Int, Int) -> Unit,
    message: UiMessage?
) {
    // Remembered here rather than inside ComicGrid, so the effect below can scroll the same state
    // the grid renders.
    val gridState = rememberLazyGridState()
    AppScaffold(
        onStart = onStart,
        topBar = {
            DetailHeader(items, toolbar, title, thumbnail, thumbnailShape, followable, following, onFollowClick)
        },
        onEvent = {},
        content = { padding ->
            message?.let { MessageHost(it) }
            OptionsSheet(options, onOptionSelected)
            // Jump back to the first item once, then let the view model reset the flag
            LaunchedEffect(scrollToTop) {
                // The effect restarts whenever scrollToTop changes. This check makes the restart
                // caused by onDismiss resetting the flag to false a no-op, so the grid scrolls
                // only once per request.
                if (scrollToTop) {
                    gridState.scrollToItem(0)
                    onDismiss()
                }
            }
            RefreshBox(isRefreshing = isLoading, onRefresh = onRefresh) {
                // The comics come from the Result's values, so the grid shows whatever list the
                // current Result holds.
                ComicGrid(padding, gridState, options, items.values, onItemClick, onNext, onOptionsClick)
            }
        }
    )
}

@Composable
fun DetailScreen(viewModel: ComicOverviewViewModel) {
    // Every new ViewState the view model emits recomposes DetailContent with fresh values.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Toolbar text is resolved only when present. A message is turned into a UiMessage whose
    // dismissal calls dismissMessage on the view model.
    DetailContent(
        toolbar = state.toolbar?.resolve(LocalContext.current),
        title = state.title.resolve(LocalContext.current),
        thumbnail = state.thumbnail,
        thumbnailShape = state.thumbnailShape,
        followable = state.followable,
        following = state.following,
        isLoading = state.isLoading,
        options = state.options,
        items = state.items,
        onItemClick = viewModel::onItemClick,
        onNext = viewModel::next,
        onStart = viewModel::onStart,
        scrollToTop = state.scrollToTop,
        onDismiss = viewModel::dismiss,
        onFollowClick = viewModel::onFollowClick,
        onRefresh = viewModel::refresh,
        onOptionsClick = viewModel::onOptionsClick,
        onOptionSelected = viewModel::onOptionSelected,
        message = state.message?.let { toUiMessage(it, LocalContext.current, viewModel::dismissMessage) }
    )
}

@Composable
fun ComicGrid(
    padding: PaddingValues,
    state: LazyGridState,
    options: ImmutableList<Dropdown>,
    items: ImmutableList<ComicItem>,
    onItemClick: (item: ComicItem) -> Unit,
    onNext: () -> Unit,
    onOptionsClick: (Int) -> Unit
) {
    // Cells are at least 192dp wide on tablets and 156dp otherwise. Compact windows use 2 columns
    // and others 3. headerCount 1 matches the single dropdown row added before the comics.
    AdaptiveLazyGrid(
        modifier = Modifier.fillMaxSize().padding(padding),
        minCellWidth = (if (isTablet()) 192 else 156).dp,
        onLoadMore = onNext,
        columns = if (screenInfo().isCompact) 2 else 3,
        headerCount = 1,
        state = state
    ) {
        // maxLineSpan makes the dropdown row fill a whole line, for example all 3 columns, instead
        // of sitting in one cell.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Dropdowns(options, onOptionsClick)
        }
        items(items) { item ->
            ComicCell(item, onItemClick)
        }
    }
}

@Composable
fun Dropdowns(menus: ImmutableList<Dropdown>, onClick: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors().background)
            .padding(vertical = if (isTablet()) 16.dp else 8.dp),
        horizontalArrangement = Arrangement.spacedBy(if (isTablet()) 32.dp else 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // selectedId is used as an index into optionLabels, so it must be between 0 and
        // optionLabels.size minus 1, or the lookup throws. A click reports the dropdown's id, not
        // its position in the list. The icon shows a close glyph while the dropdown is expanded.
        for (dropdown in menus) {
            // Each button shows the label of the currently selected option
            ButtonStyle.Outlined.StyledButton(
                modifier = Modifier.semanticsLabel(
                    dropdown.optionLabels[dropdown.selectedId].resolve(LocalContext.current)
                ),
                text = dropdown.optionLabels[dropdown.selectedId].resolve(LocalContext.current),
                icon = rememberTintedIcon(
                    if (dropdown.isExpanded) R.drawable.ic_close_filled else R.drawable.ic_detail_arrow_down,
                    ButtonStyle.Outlined.colors().contentColor
                ),
                onClick = { onClick(dropdown.id) }
            )
        }
    }
}
