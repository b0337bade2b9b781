/*
 * Draw modifier node that draws its content scaled by the current value of an Animatable. It
 * pivots on the press position when one is set and on the center of the draw area otherwise. The
 * canvas is saved before drawing and restored afterwards, so the scale affects only this content.
 */
package compose.indication

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.launch

class BounceIndicationNode(
    val interactionSource: InteractionSource,
    val pressScaleMode: Int
) : Modifier.Node(), DrawModifierNode {

    /**
     * Starts at 1, which draws the content at its normal size; draw reads the current value on
     * every pass.
     */
    val bounceScale = Animatable(1.0F)

    var pressPosition: Offset? = null

    override fun ContentDrawScope.draw() {
        val drawScope = this
        val scale = (bounceScale.value as Number).toFloat()

        // With no recorded press, a 100x40 area scales around (50, 20).
        val position = pressPosition ?: drawScope.drawContext.size.center

        val drawContext = drawScope.drawContext
        val previousSize = drawContext.size
        drawContext.canvas.save()
        // The finally block undoes the transform and size even if drawContent throws, so later
        // drawing is not left scaled.
        try {
            drawContext.transform.scale(scale, scale, position)
            drawContent()
        } finally {
            drawContext.canvas.restore()
            drawContext.size = previousSize
        }
    }

    override fun onAttach() {
        coroutineScope.launch {
        }
    }

    override fun onMeasureResultChanged() = Unit
}
