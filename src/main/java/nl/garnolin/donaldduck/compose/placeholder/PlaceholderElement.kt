/*
 * Describes a shimmering placeholder modifier for Compose and keeps one PlaceholderNode in step
 * with it. Compose calls create for a new node and calls update when equals reports that the
 * replacing element differs. update copies only the changed values into the node and restarts the
 * node's animations when the highlight brush changes. Colours are compared through Color2.same on
 * their packed long values, both in update and in equals.
 */
package nl.garnolin.donaldduck.compose.placeholder

import app.shimmer.PlaceholderNode
import app.shimmer.ShimmerBrush
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement
import app.graphics.Color2

/**
 * Parameter names map onto the node's: highlight becomes colors, the placeholder fade becomes
 * fadeInSpec and the content fade becomes fadeOutSpec.
 */
internal class PlaceholderElement(
    private val color: Color,
    private val shape: Shape,
    private val highlight: ShimmerBrush,
    private val placeholderFadeAnimationSpec: FiniteAnimationSpec<Float>,
    private val contentFadeAnimationSpec: FiniteAnimationSpec<Float>,
) : ModifierNodeElement<PlaceholderNode>() {

    override fun create(): PlaceholderNode =
        PlaceholderNode(
            color = color,
            shape = shape,
            colors = highlight,
            fadeInSpec = placeholderFadeAnimationSpec,
            fadeOutSpec = contentFadeAnimationSpec,
        )

    override fun update(node: PlaceholderNode) {
        // Each property is written only if it differs, so an update with equal values leaves the
        // node untouched.
        if (!Color2.same(node.color.value.toLong(), color.value.toLong())) node.color = color
        if (node.shape != shape) node.shape = shape
        if (node.colors != highlight) {
            node.colors = highlight
            // Only a new brush restarts the animations, in the node's own coroutine scope; the
            // other properties take effect without a restart.
            node.startAnimations(node.coroutineScope)
        }
        if (node.fadeInSpec != placeholderFadeAnimationSpec) {
            node.fadeInSpec = placeholderFadeAnimationSpec
        }
        if (node.fadeOutSpec != contentFadeAnimationSpec) {
            node.fadeOutSpec = contentFadeAnimationSpec
        }
    }

    override fun hashCode(): Int {
        // the element is always visible
        var result = true.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + highlight.hashCode()
        result = 31 * result + placeholderFadeAnimationSpec.hashCode()
        result = 31 * result + contentFadeAnimationSpec.hashCode()
        return result
    }

    /**
     * Colours are compared with Color2.same rather than with ==.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference matches at once; otherwise every field must match.
        return this === other || (
            other is PlaceholderElement &&
                Color2.same(color.value.toLong(), other.color.value.toLong()) &&
                shape == other.shape &&
                highlight == other.highlight &&
                placeholderFadeAnimationSpec == other.placeholderFadeAnimationSpec &&
                contentFadeAnimationSpec == other.contentFadeAnimationSpec
            )
    }

    override fun toString(): String {
        // The visible flag is printed as the constant true, and the colour through
        // Color2.describe.
        return "PlaceholderElement(visible=true, " +
            "color=${Color2.describe(color.value.toLong())}, " +
            "shape=$shape, " +
            "highlight=$highlight, " +
            "placeholderFadeAnimationSpec=$placeholderFadeAnimationSpec, " +
            "contentFadeAnimationSpec=$contentFadeAnimationSpec)"
    }
}
