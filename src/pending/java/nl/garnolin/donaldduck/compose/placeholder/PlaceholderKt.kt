package nl.garnolin.donaldduck.compose.placeholder

import androidx.compose.runtime.Composable
import animation.AnimationSpec2
import app.shimmer.ShimmerBrush
import app.shimmer.ShimmerDefaults
import app.ui.Interpolation
import b2.e_2
import c2.o0_2
import drawing.DrawHelpers
import androidx.compose.ui.Modifier
import graphics.ColorTint
import graphics.ContentColor
import app.paint.b_2
import modifiers.Releasable
import app.database3.t_2
import resources.StringResources
import screens.FeatureFlagLambda

@Composable
fun placeholderColor() = ColorTint(FeatureFlagLambda.current().placeholderColors.base, 5)

@Composable
fun placeholderBrush(
    color: Long = FeatureFlagLambda.current().placeholderColors.base,
) = b_2(color)

/**
 * Colours default to the current placeholder colours. Both fades use the same default spec.
 */
@Composable
fun Modifier.placeholder(
    color: Long = FeatureFlagLambda.current().placeholderColors.base,
    highlightColor: Long = FeatureFlagLambda.current().placeholderColors.highlight,
    shape: ContentColor = o0_2.a,
): Modifier =
    StringResources.decorate(this).then(
        PlaceholderElement(
            color = color,
            shape = shape,
            highlight = ShimmerBrush(
                highlightColor = highlightColor,
                animationSpec = ShimmerDefaults.defaultAnimation.value,
            ),
            placeholderFadeAnimationSpec = AnimationSpec2.defaultSpec(0f, 0f, null, 7),
            contentFadeAnimationSpec = AnimationSpec2.defaultSpec(0f, 0f, null, 7),
        ),
    )

/**
 * Returns the outline for the caller to pass back as cachedOutline on the next draw.
 */
@Suppress("LongParameterList")
fun drawPlaceholderContent(
    drawScope: Releasable,
    shape: ContentColor,
    color: Long,
    brush: ShimmerBrush,
    transitionProgress: Float,
    cachedOutline: o0_2?,
    prevLayoutDirection: t_2,
    prevSize: e_2,
): o0_2? {
    // Identity check. For o0_2.a, colour and brush are drawn directly and null is returned, so
    // nothing is cached.
    return if (shape === o0_2.a) {
        DrawHelpers.drawColorRect(drawScope, color, 0L, 0f, null, 126)
        DrawHelpers.drawBrushRect(
            drawScope,
            brush.createBrush(transitionProgress, drawScope.f()),
            0L,
            0L,
            FadeTransitionValue(transitionProgress),
            null,
            118,
        )
        null
    } else {
        // the cached outline is reused only while size and layout direction are unchanged
        val outline = when {
            drawScope.f() == prevSize.a &&
                drawScope.layoutDirection == prevLayoutDirection -> cachedOutline

            else -> null
        } ?: shape.a(drawScope.f(), drawScope.layoutDirection, drawScope)

        o0_2.j(drawScope, outline, color)
        o0_2.i(
            drawScope,
            outline,
            brush.createBrush(transitionProgress, drawScope.f()),
            FadeTransitionValue(transitionProgress),
        )
        outline
    }
}

/**
 * Rises from 0 to 1 over the first half and falls back to 0 over the second. For example, progress
 * 0.25 gives 0.5, 0.5 gives 1, and 0.75 gives 0.5.
 */
private fun FadeTransitionValue(transitionProgress: Float): Float {
    return if (transitionProgress <= 0.5f) {
        Interpolation.lerp(0f, 1f, transitionProgress / 0.5f)
    } else {
        Interpolation.lerp(
            1f,
            0f,
            (transitionProgress - 0.5f) / 0.5f,
        )
    }
}
