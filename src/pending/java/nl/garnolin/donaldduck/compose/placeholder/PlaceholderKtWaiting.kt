/*
 * Composables that give the current placeholder colour, a brush of it, and a modifier that draws a
 * placeholder with a shimmering highlight over its content. Each colour default is read from
 * FeatureFlagLambda.current().placeholderColors during composition, so callers that pass no colour
 * follow its base and highlight values.
 */
package nl.garnolin.donaldduck.compose.placeholder

// PlaceholderKt's composables (its drawPlaceholderContent is in the build): they read the current
// placeholder colours through `screens.FeatureFlagLambda.current()`, and `ColorTint`, `app.paint.b_2`,
// `StringResources.decorate`, `AnimationSpec2.defaultSpec`, held nowhere.

import androidx.compose.runtime.Composable
import animation.AnimationSpec2
import app.shimmer.ShimmerBrush
import app.shimmer.ShimmerDefaults
import c2.o0_2
import androidx.compose.ui.Modifier
import graphics.ColorTint
import graphics.ContentColor
import app.paint.b_2
import resources.StringResources
import screens.FeatureFlagLambda

@Composable
fun placeholderColor() = ColorTint(FeatureFlagLambda.current().placeholderColors.base, 5)

/**
 * The brush's default is the same base colour that placeholderColor tints.
 */
@Composable
fun placeholderBrush(
    color: Long = FeatureFlagLambda.current().placeholderColors.base,
) = b_2(color)

/**
 * The receiver goes through StringResources.decorate before the PlaceholderElement is chained on,
 * and the placeholder and content fades are built from identical defaultSpec arguments.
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

