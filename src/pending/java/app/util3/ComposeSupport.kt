/*
 * Draws a clickable row with the Button role whose colors follow selected and whose elevation,
 * when padding is given, animates toward a value picked from the row's current press, hover and
 * focus interactions. One remembered interaction source is handed to ItemSurfaceWithBorder and
 * also collected by an effect that keeps the in-progress interactions in a snapshot list. The
 * newest entry in that list selects the target elevation, and a second effect moves an Animatable
 * to it. A separate helper returns the raw class of a reflected Type through Moshi.
 */
package app.util3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.squareup.moshi.Types
import java.lang.reflect.Type
import widgets.ColorScheme
import app.ui.player.Defaults
import app.ui.player.EdgeInsets
import app.ui.player.LocalContent

@Composable
public fun ContentRow(
    onClick: () -> Unit,
    modifier: Modifier,
    selected: Boolean = true,
    padding: EdgeInsets? =
        remember(2.dp, 8.dp, 0.dp, 4.dp, 4.dp) { EdgeInsets(2.dp, 8.dp, 0.dp, 4.dp, 4.dp) },
    contentColor: Shape = LocalContent.current.small,
    textStyle: BorderStroke? = null,
    colors: ColorScheme = Defaults.colors(),
    overscroll: PaddingValues = Defaults.overscroll,
    style: @Composable RowScope.() -> Unit,
) {
    val isSelected = selected
    // Remembered so the same instance is both passed along and collected below; a fresh instance
    // on each recomposition would leave the collector watching a source that nothing else holds.
    val interactionSource = remember { MutableInteractionSource() }
    // rememberUpdatedState keeps one State object whose value is replaced with the latest color on
    // every recomposition.
    val selectedContentColor =
        rememberUpdatedState(
            when {
                isSelected -> colors.contentColor
                else -> colors.disabledContentColor
            },
        )
    val semanticsModifier = modifier.semantics(mergeDescendants = false) { role = Role.Button }
    val backgroundColor =
        rememberUpdatedState(
            when {
                isSelected -> colors.backgroundColor
                else -> colors.disabledBackgroundColor
            },
        )
            .value
    // Alpha is forced to 1, so even a translucent disabled content color reaches the surface fully
    // opaque.
    val opaqueContentColor = selectedContentColor.value.copy(alpha = 1f)
    // Null when padding is null, in which case no interactions are tracked and the surface
    // receives 0.dp elevation.
    val selectedPreviewProgress =
        if (padding == null) null
        else {
            // Holds only interactions still in progress: each start is added and removed again
            // when its matching release, cancel, exit or unfocus arrives, so a press released
            // while hovering leaves only the hover entry.
            val interactions = remember { SnapshotStateList<Interaction>() }
            LaunchedEffect(interactionSource) {
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is PressInteraction.Press,
                        is HoverInteraction.Enter,
                        is FocusInteraction.Focus -> interactions.add(interaction)
                        is PressInteraction.Release -> interactions.remove(interaction.press)
                        is PressInteraction.Cancel -> interactions.remove(interaction.press)
                        is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                        is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    }
                }
            }
            val lastInteraction = interactions.lastOrNull()
            // Elevation for the current state, the most recent interaction wins
            val target =
                when {
                    // A disabled row ignores all interactions; otherwise the newest one decides,
                    // e.g. focus then press gives pressedElevation until release, then
                    // focusedElevation again.
                    !isSelected -> padding.disabledElevation
                    lastInteraction is PressInteraction.Press -> padding.pressedElevation
                    lastInteraction is HoverInteraction.Enter -> padding.hoveredElevation
                    lastInteraction is FocusInteraction.Focus -> padding.focusedElevation
                    else -> padding.defaultElevation
                }
            // Created once at the first target; later targets reach it only through the effect
            // below.
            val preview = remember { Animatable(target, Dp.VectorConverter) }
            // Restarts whenever target changes; a disabled row jumps straight to its elevation,
            // while an enabled one animates there.
            LaunchedEffect(target) {
                if (preview.targetValue != target) {
                    if (!isSelected) preview.snapTo(target) else preview.animateTo(target)
                }
            }
            preview
        }

    ItemSurfaceWithBorder(
        onClick,
        semanticsModifier,
        selected,
        contentColor,
        backgroundColor,
        opaqueContentColor,
        textStyle,
        selectedPreviewProgress?.asState()?.value ?: 0.dp,
        interactionSource,
    ) {
        // The overscroll padding is applied inside the surface, around the caller's row content.
        Row(Modifier.padding(overscroll), content = style)
    }
}

/**
 * Moshi's Types.getRawType strips type arguments, so a parameterized type such as List<String>
 * yields List's class.
 */
public fun Type.toRawClass(): Class<*> = Types.getRawType(this)
