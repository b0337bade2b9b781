/*
 * Builds surface-like containers that raise the ambient absolute elevation, plus helpers for their
 * appearance and for choosing an enum selection. ItemSurface and ItemSurfaceWithBorder add alpha
 * to LocalAbsoluteElevation and provide the sum and the content colour to descendants. They then
 * hand drawing to their content composables. withBorder chains shadow, border, background and
 * clip, and scaleColor lightens the surface colour by elevation in dark themes.
 */
package app.util3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ln

@Composable
fun ItemSurface(
    modifier: Modifier,
    cornerRadius: Shape = RectangleShape,
    background: Color,
    contentColor: Color,
    alpha: Float = 0f,
    decoration: @Composable () -> Unit
) {
    // Nested surfaces accumulate elevation: a parent at 2dp with alpha 4 gives its children an
    // ambient 6dp.
    val elevation = LocalAbsoluteElevation.current.value + alpha

    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides Dp(elevation)
    ) {
        ItemSurfaceContent(modifier, cornerRadius, background, elevation, alpha, decoration)
    }
}

@Composable
fun ItemSurfaceWithBorder(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    cornerRadius: Shape,
    background: Color,
    contentColor: Color,
    border: BorderStroke?,
    alpha: Float,
    interactionSource: MutableInteractionSource,
    decoration: @Composable () -> Unit
) {
    val elevation = LocalAbsoluteElevation.current.value + alpha

    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides Dp(elevation)
    ) {
        ItemSurfaceBorderContent(
            modifier, cornerRadius, background, elevation, border,
            alpha, interactionSource, enabled, onClick, decoration
        )
    }
}

fun Modifier.withBorder(
    cornerRadius: Shape,
    background: Color,
    border: BorderStroke?,
    elevation: Float
): Modifier {
    // The shadow is drawn first and unclipped so it falls outside the shape; the final clip then
    // keeps content within the rounded corners.
    val elevationModifier = shadow(elevation.dp, cornerRadius, clip = false)
    val borderModifier = border?.let { Modifier.border(it.width, it.brush, cornerRadius) }
        ?: Modifier
    return elevationModifier.then(borderModifier).background(background, cornerRadius).clip(cornerRadius)
}

@Composable
fun scaleColor(defaultColor: Color, onClick: ElevationOverlay?, alpha: Float): Color {
    val scale = MaterialTheme.colors
    // Only the theme surface colour is tinted, and only with a non-null overlay, positive alpha
    // and a dark palette; for example alpha 1 gives (ln 2 times 4.5 plus 2) / 100, about 0.051
    // opacity of the content colour over the surface.
    return if (defaultColor == scale.surface && onClick != null) {
        if (alpha.compareTo(0f) > 0 && !scale.isLight) {
            contentColorFor(defaultColor)
                .copy(alpha = (ln(alpha + 1f) * 4.5f + 2f) / 100f)
                .compositeOver(defaultColor)
        } else defaultColor
    } else defaultColor
}

fun pickSelection(
    available: Set<Enum<*>>,
    primary: Enum<*>,
    secondary: Enum<*>,
    current: Enum<*>?,
    hasSecondary: Boolean
): Enum<*>? {
    // With a secondary option, an explicit current choice is kept unless primary is available
    // while current is secondary, which yields null; with no current choice, primary is returned,
    // else secondary, else null.
    if (hasSecondary) {
        val picked = if (primary in available) primary else if (secondary in available) secondary else null
        if (picked == primary && current == secondary) return null
        return current ?: picked
    } else {
        // Otherwise returns the first remaining option in the set's iteration order after current
        // is removed, so {A, B} with current A gives B; first throws NoSuchElementException when
        // nothing remains.
        return (if (current != null) (available - current).toList() else available).first()
    }
}
