/*
 * Draws a node's content and a shimmering placeholder over it, each at its own alpha. onAttach
 * launches three coroutines on the node's scope: the content fade-in (firstAlpha 0 to 1), the
 * placeholder fade-out (secondAlpha 1 to 0), and the shimmer progress from 0 to 1 using the
 * brush's own spec. Each one writes its field and invalidates draw. draw() reads those fields and
 * passes the cached outline, plus the previous frame's size and layout direction, to
 * drawPlaceholderContent.
 */
package app.shimmer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.compose.placeholder.drawPlaceholderContent

/**
 * Modifier node that fades its content in and draws a shimmer placeholder over it.
 */
class PlaceholderNode(
    var color: Color,
    var shape: Shape,
    var colors: ShimmerBrush,
    var fadeInSpec: FiniteAnimationSpec<Float>,
    var fadeOutSpec: FiniteAnimationSpec<Float>
) : Modifier.Node(),
    DrawModifierNode {
    var shimmerProgress: Float = 0.0f
    var lastLayoutDirection: LayoutDirection? = null
    /**
     * Outline returned by the last drawPlaceholderContent call and passed back in on the next one.
     */
    var painter: Outline? = null

    init {
        val initialFadeState = true
        MutableTransitionState(initialFadeState).targetState = initialFadeState
    }

    val alphaPaint: Paint = Paint()
    /**
     * Content alpha; starting at 0 keeps the content undrawn until the fade-in begins.
     */
    var firstAlpha: Float = 0.0f
    var secondAlpha: Float = 1.0f
    var lastSize: Size = Size.Unspecified
    val fadeInAlpha = Animatable(0.0f)
    /**
     * Starts at secondAlpha's 1, so the placeholder fades out from fully shown.
     */
    val fadeOutAlpha = Animatable(secondAlpha)
    val shimmerAnimation = Animatable(0.0f)

    fun startAnimations(
        coroutineScope: CoroutineScope
    ) {
        val animationSpec = colors.animationSpec
        coroutineScope.launch {
            shimmerAnimation.animateTo(1.0f, animationSpec) {
                shimmerProgress = value
                invalidateDraw()
            }
        }
    }

    override fun onMeasureResultChanged() {}

    override fun ContentDrawScope.draw() {
        val contentAlpha = firstAlpha
        // The alpha picks one of three paths: 0.5 draws through an alpha layer, 0.995 draws
        // directly, and 0.005 skips the content. Exactly 0.99 passes the first test, so it still
        // uses the layer.
        if (0.01f <= contentAlpha && contentAlpha <= 0.99f) {
            // Draw the content through a layer so it takes the current alpha
            alphaPaint.alpha = contentAlpha
            val canvas = drawContext.canvas
            canvas.saveLayer(Rect(Offset.Zero, size), alphaPaint)
            drawContent()
            canvas.restore()
        } else if (contentAlpha >= 0.99f) {
            drawContent()
        }

        val placeholderAlpha = secondAlpha
        if (0.01f <= placeholderAlpha && placeholderAlpha <= 0.99f) {
            // Draw the placeholder through a layer so it takes the current alpha
            alphaPaint.alpha = placeholderAlpha
            val canvas = drawContext.canvas
            canvas.saveLayer(Rect(Offset.Zero, size), alphaPaint)
            painter = drawPlaceholderContent(this, shape, color, colors, shimmerProgress, painter, lastLayoutDirection, lastSize)
            canvas.restore()
        } else if (placeholderAlpha >= 0.99f) {
            painter = drawPlaceholderContent(this, shape, color, colors, shimmerProgress, painter, lastLayoutDirection, lastSize)
        }
        // Recorded after drawing, so the next frame's call receives this frame's size and
        // direction.
        lastSize = drawContext.size
        lastLayoutDirection = layoutDirection
    }

    override fun onAttach() {
        val scope = coroutineScope
        // The two fades run at the same time, so the content appears while the placeholder
        // disappears.
        scope.launch(block = FadeAnimationCoroutine(0, this))
        scope.launch(block = FadeAnimationCoroutine(1, this))

        startAnimations(coroutineScope)
    }
}
