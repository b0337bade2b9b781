/*
 * Chooses between an error screen and the edition grid from uiState, after reporting the screen
 * event. On failure, the error type is mapped with the current context into an error state and
 * shown with the retry callback. Otherwise a CollectionGridContent is remembered against every
 * input it takes and handed to LazyVerticalGrid as its content lambda. A single spacing value sets
 * both the gap between grid columns and the action row's top padding.
 */
package app.profile.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import comic.ComicItem
import app.util3.ErrorContent as ErrorScreen
import components.LazyVerticalGrid
import design.HeaderConfig
import design.SectionConfig
import app.comic.model.EditionInfo
import errorstate.ErrorViewMappingExtensions.createCollectionErrorView as errorStateOf
import header.HeaderState
import lists.ItemList
import modifiers.gridModifier
import app.privovan.result.Failure
import result.UiState
import sections.SectionState
import analytics2.Screen as ScreenEvent
import ui.screenTracker

/**
 * Content of the collection screen: an error screen when [uiState] is a failure,
 * otherwise the edition grid.
 */
@Composable
fun CollectionScreen(
    padding: PaddingValues,
    screenEvent: ScreenEvent,
    uiState: UiState,
    onRetry: () -> Unit,
    gridState: LazyGridState,
    spacing: Dp,
    editionItem: EditionInfo?,
    headerState: HeaderState,
    headerConfig: HeaderConfig,
    onOpen: (String, String?) -> Unit,
    editionKey: String,
    isLoading: Boolean,
    buttonLabel: String,
    sectionState: SectionState,
    onSectionClick: (String) -> Unit,
    sectionConfig: SectionConfig,
    onItemClick: (String) -> Unit,
    showComics: Boolean,
    comics: ItemList<ComicItem>,
) {
    // This runs before the branch, so screenEvent is reported on both the error path and the grid
    // path.
    screenTracker().Track(screenEvent)
    // The smart cast to Failure makes errorType readable below, and every other UiState falls
    // through to the grid.
    if (uiState is Failure) {
        // Here the caller's padding is the error screen's only modifier, while the grid applies it
        // after its own modifiers.
        ErrorScreen(
            errorStateOf(uiState.errorType, LocalContext.current),
            onRetry,
            Modifier.padding(padding),
        )
    } else {
        Column(Modifier.fillMaxSize()) {
            // The keys list every constructor input, so a new content object, and with it a new
            // grid content lambda, is built only when one of them changes. A missing key would
            // leave the grid showing stale values.
            val content = remember(
                editionItem,
                headerState,
                headerConfig,
                onOpen,
                editionKey,
                isLoading,
                spacing,
                buttonLabel,
                sectionState,
                onSectionClick,
                sectionConfig,
                onItemClick,
                showComics,
                comics,
            ) {
                // spacing is passed in the topPadding slot, so it also becomes the space above the
                // action row.
                CollectionGridContent(
                    showComics,
                    comics,
                    editionItem,
                    headerState,
                    headerConfig,
                    onOpen,
                    editionKey,
                    isLoading,
                    spacing,
                    buttonLabel,
                    sectionState,
                    onSectionClick,
                    sectionConfig,
                    onItemClick,
                )
            }
            // padding comes after fillMaxSize, so the insets are taken from inside the full-size
            // area.
            LazyVerticalGrid(
                Modifier.gridModifier().fillMaxSize().padding(padding),
                state = gridState,
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalArrangement = Arrangement.Top,
                content = content,
            )
        }
    }
}
