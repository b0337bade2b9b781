/*
 * Draws a top app bar that shows either a back button and title or a centred logo, with action
 * buttons layered over it, and that collapses as content scrolls. The custom measure policy
 * measures the content, stores its pixel height in shared float state, and places the content
 * shifted up by the scroll offset. That stored height drives two things: the fade-out alpha and
 * the scroll state's offset limit. The bar therefore only collapses once a real height has been
 * measured.
 */
package app.toolbar

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dimens.horizontalPadding
import app.modifier.toolbarElement
import app.text.StyledText
import app.theme.AppTypography
import app.ui.BackButton
import app.util.findActivity
import app.util3.Divider
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.donaldduck.style.R
import screens.Screens

/**
 * The default scroll behaviour is enter-always with `canScroll` fixed to true, so the bar reacts
 * to every scroll. Its state is remembered here, which lets callers omit the parameter without
 * losing the collapse position across recompositions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(
        rememberTopAppBarState(),
        canScroll = { true }
    ),
    title: String? = null,
    isWide: Boolean = false,
    onBackClick: (Context) -> Unit = {},
    logo: Painter = painterResource(R.drawable.donald_duck_title),
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    actions: ImmutableList<ToolbarAction> = persistentListOf(),
    onAction: (ToolbarAction) -> Unit = {}
) {
    // Measured height of the toolbar content in pixels
    val toolbarHeight = remember { mutableFloatStateOf(0f) }
    // Fades the content out while the toolbar collapses
    val toolbarAlpha by remember(scrollBehavior) {
        // Keyed on `scrollBehavior`, so a new behaviour rebuilds the derivation. It recomputes
        // only when the measured height or `heightOffset` changes.
        derivedStateOf {
            val height = toolbarHeight.floatValue
            // A height of 0 means nothing has been measured yet, so full opacity avoids dividing
            // by zero. Example: height 200 px and offset -50 give 1 - 0.25 = 0.75, and an offset
            // of -200 gives 0.
            if (height == 0f) 1f else (1f + scrollBehavior.state.heightOffset / height).coerceIn(0f, 1f)
        }
    }

    // Runs again each time a different height is measured. Until the first measurement the limit
    // is 0, so the bar cannot collapse at all.
    LaunchedEffect(toolbarHeight.floatValue) {
        // `heightOffset` is kept between this negative limit and 0, so the whole measured height
        // can scroll away and no more.
        scrollBehavior.state.heightOffsetLimit = -toolbarHeight.floatValue
    }

    // Read here for the `findActivity` check below. Window inset padding is applied only when that
    // call returns non-null.
    val context = LocalContext.current
    // Only the first measurable, the Box, is measured. Writing its height during measurement feeds
    // both the alpha and the `LaunchedEffect` above.
    Layout(
        content = {
            Box(
                modifier = Modifier
                    .height(if (Screens.isTablet()) 96.dp else 72.dp)
                    .fillMaxWidth()
                    .alpha(toolbarAlpha),
                contentAlignment = Alignment.Center
            ) {
                // A null title shows the logo branch. Any non-null title shows a title row with a
                // divider beneath it.
                if (title != null) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Screens.colors().background, RectangleShape),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The row fills 99% of the available height, and the divider below gets
                        // what remains.
                        Row(
                            modifier = Modifier
                                .fillMaxHeight(0.99f)
                                .then(if (isWide) Modifier.fillMaxWidth() else Modifier)
                                .padding(horizontal = horizontalPadding())
                                .toolbarElement(),
                            horizontalArrangement = if (isWide) Arrangement.Center else Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Captured during composition and handed to `onBackClick` when the
                            // icon is tapped.
                            val backContext = LocalContext.current
                            // In wide mode the title is centred and no back button is shown.
                            // Otherwise the back button precedes a start-aligned title.
                            if (isWide) {
                                StyledText(
                                    AppTypography.wideTitle().copy(color = Screens.colors().text),
                                    Modifier
                                        .testTag("toolbar_title")
                                        .padding(horizontal = horizontalPadding())
                                        .toolbarElement(),
                                    title,
                                    maxLines = 1
                                )
                            } else {
                                // `Locale.ROOT` keeps the lowercasing independent of the device
                                // locale. The result is formatted into the `back_text` string for
                                // `BackButton`.
                                val lowerTitle = title.lowercase(Locale.ROOT)
                                BackButton(stringResource(R.string.back_text, lowerTitle), null) {
                                    IconButton(onClick = { onBackClick(backContext) }) {
                                        // The icon's description uses the title as given, not the
                                        // lowercased form.
                                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = title)
                                    }
                                }
                                StyledText(
                                    AppTypography.title().copy(color = Screens.colors().text),
                                    Modifier
                                        .testTag("toolbar_title")
                                        .padding(horizontal = horizontalPadding())
                                        .toolbarElement(),
                                    title,
                                    maxLines = 1
                                )
                            }
                        }
                        // Drawn under the title row, inside the same background-coloured column.
                        Divider()
                    }
                } else {
                    Row(
                        modifier = Modifier.fillMaxSize().toolbarElement(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null `contentDescription` marks the logo as decorative for
                        // accessibility services.
                        Image(
                            painter = logo,
                            contentDescription = null,
                            modifier = Modifier
                                .height(if (Screens.isTablet()) 48.dp else 32.dp)
                                .toolbarElement()
                        )
                    }
                }
                // Declared after the title or logo, so the actions draw above them in the Box. The
                // cross-fade runs when a new list compares unequal to the previous one.
                Crossfade(targetState = actions) { currentActions ->
                    ToolbarActions(currentActions, onAction)
                }
            }
        },
        modifier = modifier
            .testTag("toolbar")
            .then(if (context.findActivity() != null) Modifier.windowInsetsPadding(windowInsets) else Modifier),
        // Shifts the content up by the scroll offset and shrinks the layout accordingly
        measurePolicy = { measurables, constraints ->
            val placeable = measurables.first().measure(constraints)
            toolbarHeight.floatValue = placeable.height.toFloat()
            val offset = scrollBehavior.state.heightOffset.roundToInt()
            layout(placeable.width, (placeable.height + offset).coerceAtLeast(0)) {
                // Placing at the negative offset slides the top of the content out of view. The
                // layout height shrinks by the same amount (never below 0), so content underneath
                // moves up. Example: 200 px content at offset -50 reports 150 px and is drawn from
                // y = -50.
                placeable.place(0, offset)
            }
        }
    )
}
