/*
 * Renders puzzle content as a composable callable whose behaviour depends on kind. Kind 1 switches
 * on a Result: Success shows a grid of clickable puzzle cells with a load-more footer, Failure
 * shows an error view that retries through onAction, and Loading shows the puzzles known so far
 * with a full-width spinner. Kind 0 shows a scrolling column with an image, a title, text and a
 * button. Both constructors put their arguments into the same untyped slots, and invoke casts each
 * slot back by kind. The slots and the casts must therefore stay in step.
 */
package puzzles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.util3.ErrorContent
import app.util3.Footer
import app.util3.Grid
import coil3.compose.AsyncImage
import errorstate.createErrorView
import nl.garnolin.donaldduck.domain.puzzle.PuzzleItem
import nl.garnolin.donaldduck.presentation.R
import screens.Screens

// A composable lambda (a Function3 of its argument, the Composer and a changed mask). Kind 0's
// picture is a Painter, its scope a BoxWithConstraints', its label and button Material's, its
// content padding 16 dp. No file constructs kind 0 (a column of picture, title, text and button).

/**
 * Switches the puzzles grid on a Result.
 */
class PuzzlesContentLambda private constructor(
    private val kind: Int,
    private val state: Any?,
    private val onAction: Function0<*>,
    private val listState: Any?,
    private val onRetry: Any?,
    private val callback: Any?,
    private val enabled: Boolean,
) {

    /**
     * Sets kind 1. In invoke any kind other than 0 takes the grid branch. The onRetry slot is used
     * as the grid's load-more callback and callback as the item click handler.
     */
    constructor(
        state: Result<*>,
        onAction: Function0<*>,
        listState: LazyGridState,
        onRetry: Function0<*>,
        callback: Function1<*, *>,
        enabled: Boolean,
    ) : this(1, state, onAction, listState, onRetry, callback, enabled)

    /**
     * The slots are reused: image goes in state, title in listState, text in onRetry and
     * buttonText in callback. Kind 0 in invoke reads them back from exactly these slots.
     */
    constructor(
        image: Painter?,
        title: String,
        text: String,
        enabled: Boolean,
        buttonText: String,
        onAction: Function0<*>,
    ) : this(0, image, onAction, title, text, buttonText, enabled)

    /**
     * values is PaddingValues.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(values: Any) {
        // Kind 0 draws the column. Every other value treats the slots as grid arguments.
        when (kind) {
            0 -> {
                val image = state as Painter?
                val title = listState as String
                val text = onRetry as String
                val buttonText = callback as String
                // In kind 0 the argument is cast to BoxWithConstraintsScope. Passing PaddingValues
                // here throws ClassCastException.
                val scope = values as BoxWithConstraintsScope
                val width = scope.maxWidth
                // The column is no wider than the scope's maximum width and scrolls vertically
                // when its content is taller than the space.
                Column(Modifier.widthIn(max = width).verticalScroll(rememberScrollState())) {
                    if (image != null) {
                        // The image is square and at most 388 dp wide on tablets or 295 dp
                        // otherwise. Because aspectRatio matches height constraints first, a short
                        // screen shrinks it. For example, a phone with 200 dp of height gives a
                        // 200 by 200 image.
                        Image(image, null, Modifier.padding(vertical = 32.dp).widthIn(max = if (Screens.isTablet()) 388.dp else 295.dp).aspectRatio(1f, true))
                    }
                    Text(title, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.headlineSmall)
                    Text(text, Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp), style = MaterialTheme.typography.bodyMedium)
                    // Alpha 0 only hides the disabled button. It keeps its space and its click
                    // handler.
                    Button(onAction as () -> Unit, Modifier.alpha(if (enabled) 1f else 0f).padding(vertical = 16.dp).testTag("primary_action")) {
                        Text(buttonText)
                    }
                }
            }
            else -> {
                // These casts throw ClassCastException if the general constructor was given
                // arguments of other types.
                val result = state as Result<*>
                val gridState = listState as LazyGridState
                val onLoadMore = onRetry as () -> Unit
                val onItem = callback as (PuzzleItem) -> Unit
                val padding = values as PaddingValues
                // Success shows the grid and footer, and Failure shows the error view with
                // onAction. Loading shows a grid without load-more.
                when (result) {
                    is Success -> {
                        Box(Modifier.fillMaxSize()) {
                            val gridModifier = Modifier.fillMaxSize().padding(padding)
                            // The minimum cell width passed to Grid is 192 dp on tablets and 156
                            // dp otherwise.
                            val cellSize = if (Screens.isTablet()) 192f else 156f
                            val minSize = cellSize.dp
                            // The item content is rebuilt only when the result instance or onItem
                            // changes. Otherwise the remembered lambda is reused. Each puzzle of
                            // the result is a cell that onItem opens.
                            val content = remember(result, onItem) {
                                { scope: androidx.compose.foundation.lazy.grid.LazyGridScope ->
                                    scope.items((result.data as List<PuzzleItem>), key = { it.id }) { item ->
                                        PuzzleCell(item, Modifier.clickable { onItem(item) })
                                    }
                                }
                            }
                            // Only Success passes the load-more callback. Loading passes null.
                            Grid(gridModifier, minSize, onLoadMore, gridState, content)
                            val loadMore = stringResource(R.string.puzzles_load_more)
                            // The footer is drawn in the same Box above the grid and gets the
                            // enabled flag with the localized load-more label.
                            Footer(enabled, loadMore)
                        }
                    }
                    is Failure -> {
                        // The failure's error type is turned into displayable error content using
                        // the current Context.
                        val error = result.errorType.createErrorView(LocalContext.current)
                        val modifier = Modifier.padding(padding)
                        // onAction is the retry handler for the error view.
                        ErrorContent(error, onAction as () -> Unit, modifier, false)
                    }
                    is Loading -> {
                        val modifier = Modifier.fillMaxSize().padding(padding)
                        val cellSize = if (Screens.isTablet()) 192f else 156f
                        val minSize = cellSize.dp
                        // Loading content depends only on result, so onItem is not checked. It
                        // shows the puzzles known so far and a progress indicator across the grid.
                        val content = remember(result) {
                            { scope: androidx.compose.foundation.lazy.grid.LazyGridScope ->
                                scope.items((result.value as? List<PuzzleItem>).orEmpty(), key = { it.id }) { item -> PuzzleCell(item, Modifier) }
                                // maxLineSpan makes the spinner fill a whole row, whatever the
                                // number of columns.
                                scope.item(span = { GridItemSpan(maxLineSpan) }) {
                                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                                }
                            }
                        }
                        // A null load-more callback means the grid gets nothing to call for more
                        // items while loading.
                        Grid(modifier, minSize, null, gridState, content)
                    }
                }
            }
        }
    }
}

/** A puzzle's cell: its picture and its title (written with the grid content above). */
@Composable
private fun PuzzleCell(item: PuzzleItem, modifier: Modifier) {
    // Padding is added after the caller's modifier, so a clickable passed in also covers the 8 dp
    // margin.
    Column(modifier.padding(8.dp)) {
        // The image fills the cell width as a square and is cropped to fit. A null title is shown
        // as an empty string.
        AsyncImage(item.url, null, Modifier.fillMaxWidth().aspectRatio(1f), contentScale = ContentScale.Crop)
        Text(item.title.orEmpty(), Modifier.padding(top = 4.dp))
    }
}
