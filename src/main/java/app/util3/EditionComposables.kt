/*
 * Renders an edition year screen and a cover card. The stateful entry point reads state from an
 * OverviewViewModel, turns the toolbar and header into strings using the current context, and
 * passes plain values and remembered callbacks to a stateless scaffold. The scaffold places a
 * header and a year list, and both receive the same items. The cover card turns a CoverContent
 * background drawable into a bitmap painter. It uses a centred overlay layout in landscape and a
 * row layout otherwise, and both layouts hide the action button through alpha.
 */
package app.util3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import buttons.AppButton
import buttonstyle.ButtonStyle
import components.AppText
import errors.CoverContent
import designsystem.AppScaffold
import app.device.isTablet
import designsystem.windowInfo
import app.edition.EditionYear
import editions.EditionHeader
import editions.EditionItems
import editions.EditionYearList
import imagemodifiers.coverImage
import presentation.OverviewViewModel
import screenmodifiers.screenPadding
import screenmodifiers.uiTestTag
import typography.bodyStyle
import typography.titleStyle

object EditionComposables {

    /**
     * Stateful screen that collects the view model's state and wires its actions.
     */
    @Composable
    fun editionYearScreen(viewModel: OverviewViewModel) {
        // collectAsState subscribes to the state flow and recomposes this function on each new
        // state, and the `by` delegate reads its current value.
        val state by viewModel.viewState.collectAsState()

        // Both texts are resolved through get with the composition's context, so they are worked
        // out again on every recomposition instead of being stored in the state.
        val title = state.toolbar.let { it.get(LocalContext.current) }
        val subtitle = state.header.let { it.get(LocalContext.current) }
        val items: EditionItems = state.items

        // Keying remember on the view model keeps the same lambda instance across recompositions,
        // so children that take it as a parameter can skip recomposition. A new lambda is made
        // only when a different view model is passed.
        val onYearClick = remember(viewModel) {
            { year: EditionYear -> viewModel.onClick(year) }
        }
        // Retry re-requests data through refresh and does not change any local state.
        val onRetry = remember(viewModel) {
            { viewModel.refresh() }
        }
        val onBackClick = remember(viewModel) {
            { viewModel.onBackClick() }
        }

        editionScaffold(
            title = title,
            subtitle = subtitle,
            items = items,
            onYearClick = onYearClick,
            onRetry = onRetry,
            onBackClick = onBackClick
        )
    }

    /**
     * Stateless scaffold of the edition year screen.
     */
    @Composable
    fun editionScaffold(
        title: String,
        subtitle: String,
        items: EditionItems,
        onYearClick: (EditionYear) -> Unit,
        onRetry: () -> Unit,
        onBackClick: () -> Unit
    ) {
        // Remembering the list state here keeps the scroll position across recompositions caused
        // by new items.
        val listState = rememberLazyListState()

        // Only the list gets the scroll state and click callbacks, while the header gets the items
        // and the two strings.
        AppScaffold(
            onBackClick = onBackClick,
            header = {
                EditionHeader(items = items, title = title, subtitle = subtitle)
            },
            content = {
                EditionYearList(
                    items = items,
                    listState = listState,
                    onYearClick = onYearClick,
                    onRetry = onRetry
                )
            }
        )
    }
}

/**
 * Shows a cover card, choosing the overlay or the stacked layout from the window info.
 */
@Composable
fun ImageCardContent(
    drawable: CoverContent,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Landscape picks the overlay layout and every other orientation picks the stacked row layout.
    val useOverlayLayout = windowInfo().isLandscape
    // The bitmap uses the drawable's intrinsic width and height. A null background gives a null
    // painter, and both layouts then leave out the image.
    val bitmapImage = drawable.background?.let { it.toBitmap(it.intrinsicWidth, it.intrinsicHeight).asImageBitmap() }

    if (useOverlayLayout) {
        ActionCardLayout(
            painter = bitmapImage?.let { BitmapPainter(it) },
            title = drawable.title,
            subtitle = drawable.subtitle,
            enabled = drawable.enabled,
            actionText = drawable.action,
            onActionClick = onRetryClick,
            modifier = modifier.fillMaxSize()
        )
    } else {
        ImageCardLayout(
            painter = bitmapImage?.let { BitmapPainter(it) },
            title = drawable.title,
            subtitle = drawable.subtitle,
            enabled = drawable.enabled,
            actionText = drawable.action,
            onActionClick = onRetryClick,
            modifier = modifier.fillMaxSize()
        )
    }
}

/**
 * Stacked card: image beside a scrollable column with title, subtitle and the primary action.
 * The action is hidden (alpha 0) when [enabled] is false.
 */
@Composable
fun ImageCardLayout(
    painter: Painter?,
    title: String,
    subtitle: String,
    enabled: Boolean,
    actionText: String,
    onActionClick: () -> Unit,
    modifier: Modifier
) {
    // The subtitle becomes the content description of the whole card, while the image itself sets
    // none.
    Column(
        modifier = modifier
            .fillMaxSize()
            .semantics { contentDescription = subtitle },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .screenPadding()
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (painter != null) {
                // The height is capped at 388dp on tablets and 295dp elsewhere. Because the aspect
                // ratio matches height constraints first, the image is square from that height: on
                // a tablet it is at most 388 by 388dp.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .heightIn(max = if (isTablet()) 388.dp else 295.dp)
                        .aspectRatio(1f, matchHeightConstraintsFirst = true)
                        .coverImage()
                )
            }

            // The text column scrolls on its own, so a long subtitle stays reachable when the row
            // beside the image limits its height.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppText(
                    style = titleStyle(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = title
                )
                // The gap above the subtitle doubles on tablets, from 16dp to 32dp.
                AppText(
                    style = bodyStyle(),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = if (isTablet()) 32.dp else 16.dp,
                        end = 16.dp
                    ),
                    text = subtitle
                )

                // When the card is not enabled, alpha 0 hides the button but keeps its size and
                // padding, so the title and subtitle do not move between states. The test tag lets
                // UI tests find the button.
                AppButton(
                    style = ButtonStyle.Primary,
                    modifier = Modifier
                        .alpha(if (enabled) 1f else 0f)
                        .padding(vertical = if (isTablet()) 32.dp else 16.dp)
                        .uiTestTag("primary_action"),
                    text = actionText,
                    onClick = onActionClick
                )
            }
        }
    }
}

/**
 * Overlay card: content centered in a box with wider side padding on tablets.
 */
@Composable
fun ActionCardLayout(
    painter: Painter?,
    title: String,
    subtitle: String,
    enabled: Boolean,
    actionText: String,
    onActionClick: () -> Unit,
    modifier: Modifier
) {
    // The side padding is 32dp on tablets and 16dp elsewhere, and the box centres the column in
    // the space left.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = if (isTablet()) 32.dp else 16.dp)
            .semantics { contentDescription = subtitle },
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (painter != null) {
                // Unlike the stacked layout, this image has no height cap or aspect ratio and is
                // sized only by coverImage and its content.
                Image(painter = painter, contentDescription = null, modifier = Modifier.coverImage())
            }

            AppText(
                style = titleStyle(),
                modifier = Modifier,
                text = title
            )
            AppText(
                style = bodyStyle(),
                modifier = Modifier,
                text = subtitle
            )

            // As in the stacked layout, a disabled action keeps its space but is drawn fully
            // transparent.
            AppButton(
                style = ButtonStyle.Primary,
                modifier = Modifier.alpha(if (enabled) 1f else 0f),
                text = actionText,
                onClick = onActionClick
            )
        }
    }
}
