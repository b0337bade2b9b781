/*
 * Collapsible toolbar that stacks a title, an optional square thumbnail, an optional follow button
 * and a divider in a layout measured by HeaderMeasurePolicy. The policy, a derived alpha and a
 * launched effect share the same behavior and a remembered offsetState. The policy writes the
 * negated content height into that state while measuring. Reading the state here recomposes the
 * toolbar and restarts the effect whenever that height changes.
 */
package app.toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.buttons.FollowButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarDefaults
import modifiers.ParcelReader
import nl.garnolin.donaldduck.style.R
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.platform.testTag
import shapes.ThumbnailShape
import sources.StyleSourceHolder
import app.ui.compose.FollowStatus as FollowState
import content.ImageValue
import app.ui.text.LoadingText
import theme.isTablet
import app.image.Thumbnail
import app.theme.AppTypography
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.util.findActivity
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.util3.Divider

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    behavior: TopAppBarScrollBehavior,
    title: String?,
    style: ImageValue?,
    shape: ThumbnailShape?,
    showFollowButton: Boolean,
    followState: FollowState,
    onClick: () -> Unit,
    modifier: Modifier,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    contentLayout: Arrangement.Horizontal,
) {
    // Not keyed on behavior, so the stored content height survives a behavior change while the
    // objects keyed on behavior are rebuilt around it.
    val offsetState = remember { mutableFloatStateOf(0.0f) }

    // Keyed on behavior, so it is rebuilt when a different behavior is passed later.
    val toolbarHeight = remember(behavior) { derivedStateOf(ScaleRatioCalculator(behavior, offsetState, 1) as () -> Float) }

    val offset = offsetState.floatValue
    // The effect block is remembered per behavior, but the effect is relaunched on every change of
    // offset.
    LaunchedEffect(offset, block = remember(behavior) { ScaleSyncCoroutine(behavior, offsetState, null, 1) } as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    val modifierCompanion = Modifier
    // A null title marks the toolbar as loading; any non-null title counts as loaded.
    val contentModifier: Modifier = modifier.then(
        if (title != null) {
            ParcelReader.loaded(modifierCompanion)
        } else {
            ParcelReader.loading(modifierCompanion, null)
        }
    )
    val context = LocalContext.current
    // Window insets are padded only when the context resolves to an activity; otherwise no inset
    // padding is added.
    val toolbarModifier: Modifier = contentModifier.then(
        if (context.findActivity() != null) {
            modifierCompanion.windowInsetsPadding(windowInsets)
        } else {
            modifierCompanion
        }
    )

    // Rebuilt only when behavior changes, and it always writes to the same offsetState.
    val toolbarMeasurePolicy = remember(behavior) { HeaderMeasurePolicy(behavior, offsetState, 1) }

    // The content is a single Row, but the custom Layout lets the reported height follow the
    // scroll offset. The Row's alpha follows the derived value, so the Row fades as that value
    // changes.
    Layout(
        content = {
            val rowModifier = modifierCompanion.testTag("toolbar")
            val spacing = 24.dp
            Row(
                modifier = rowModifier.padding(top = spacing).fillMaxWidth(1.0f).alpha(toolbarHeight.value),
                horizontalArrangement = contentLayout,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 24dp spacing between the title, thumbnail, button and divider is the same
                // value used as the Row's top padding.
                Column(
                    modifier = modifierCompanion.fillMaxWidth(1.0f),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LoadingText(modifierCompanion, title, AppTypography.title())

                    if (shape != null) {
                        // Shown only when a shape is given. A height cap of 192dp on tablets and
                        // 156dp elsewhere, combined with aspect ratio 1, gives a square no taller
                        // than that cap. The style is wrapped even when it is null.
                        Thumbnail(
                            shape,
                            ParcelReader.rounded(modifierCompanion)
                                .heightIn(max = if (isTablet()) 192.dp else 156.dp)
                                .aspectRatio(1.0f, false),
                            StyleSourceHolder(style),
                            fallbackPainter = painterResource(R.drawable.thumbnail_fallback_image)
                        )
                    }

                    // followState and onClick are used only when the button is shown.
                    if (showFollowButton) {
                        FollowButton(followState, onClick)
                    }
                    Divider()
                }
            }
        },
        modifier = toolbarModifier,
        measurePolicy = toolbarMeasurePolicy,
    )
}
