package app.toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.measurement.j5_2
import app.buttons.FollowButton
import kotlin.jvm.functions.Function0
import app.ui.compose.Arrangement2
import layouts.BoxLayouts
import layouts.ContentLayout
import app.ui.compose.RowLayout
import material.ScrollBehavior
import app.compose.content.ScrollStateFactory
import modifiers.ParcelReader
import nl.garnolin.donaldduck.style.R
import app.state.Composables2
import app.state.ElevationState
import semantics.StringResources
import shapes.ThumbnailShape
import sources.StyleSourceHolder
import state.FollowState
import style.Style
import text.CollectionFactory
import theme.ThemeValues
import app.image.Thumbnail
import typography.TextTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.database3.CursorUtil
import unit.SizeModifiers
import app.util3.Divider

/**
 * This is a collapsing toolbar. HeaderMeasurePolicy reports the content height plus the scroll
 * offset and shifts the content by that offset.
 */
@Composable
fun Toolbar(
    behavior: ScrollBehavior,
    title: String?,
    style: Style?,
    shape: ThumbnailShape?,
    showFollowButton: Boolean,
    followState: FollowState,
    onClick: Function0,
    modifier: Modifier,
    windowInsets: RowLayout = ScrollStateFactory.defaultInsets(),
    contentLayout: ContentLayout,
) {
    // Written during measure with the negated content height. Having no key, it is kept across
    // recompositions and is not reset when behavior changes.
    val offsetState = remember { ElevationState(0.0f) }

    // Having no key, this keeps the behavior it was first created with, even if a different
    // behavior is passed later.
    val toolbarHeight = remember { Composables2.derivedStateOf(ScaleRatioCalculator(behavior, offsetState, 1)) }

    val offset = offsetState.floatValue()
    // offset is passed along with the effect, so every new content height published by measure
    // reaches it. The effect object is rebuilt only for a new behavior.
    Composables2.launchedEffect(remember(behavior) { ScaleSyncCoroutine(behavior, offsetState, null, 1) }, offset)

    val modifierCompanion = Modifier
    // A null title marks the toolbar as loading. The title text also receives title == null as its
    // loading flag.
    val contentModifier: Modifier = modifier.then(
        if (title != null) {
            ParcelReader.loaded(modifierCompanion)
        } else {
            ParcelReader.loading(modifierCompanion, null)
        }
    )
    val context = LocalContext.current
    val toolbarModifier: Modifier = contentModifier.then(
        if (CursorUtil.findActivity(context) != null) {
            BoxLayouts.windowInsetsPadding(modifierCompanion, windowInsets)
        } else {
            modifierCompanion
        }
    )

    // Keyed on behavior so that measure reads the current scroll state. It shares offsetState with
    // the effect above.
    val toolbarMeasurePolicy = remember(behavior) { HeaderMeasurePolicy(behavior, offsetState, 1) }

    Layout(
        content = {
            val rowModifier = StringResources.testTag(modifierCompanion, "toolbar")
            val spacing = 24f
            Row(
                modifier = SizeModifiers.height(
                    androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.layout.a_2.l(rowModifier, 0.0f, spacing, 0.0f, 0.0f, 13),
                        1.0f
                    ),
                    toolbarHeight.value
                ),
                horizontalArrangement = contentLayout,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f),
                    verticalArrangement = Arrangement2.spacedBy(spacing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CollectionFactory.text(TextTheme.titleStyle(), null, title, title == null, false, false, 0)

                    if (shape != null) {
                        Thumbnail(
                            shape,
                            androidx.compose.foundation.layout.a_2.c(
                                androidx.compose.foundation.layout.d_2.q(
                                    ParcelReader.rounded(modifierCompanion),
                                    0.0f,
                                    if (ThemeValues.isTablet()) 192f else 156f,
                                    1
                                ),
                                1.0f,
                                false
                            ),
                            StyleSourceHolder(style),
                            0.0f,
                            0L,
                            j5_2.s(R.drawable.thumbnail_fallback_image, 0)
                        )
                    }

                    if (showFollowButton) {
                        FollowButton(followState, onClick, null)
                    }
                    Divider(null)
                }
            }
        },
        modifier = toolbarModifier,
        measurePolicy = toolbarMeasurePolicy,
    )
}
