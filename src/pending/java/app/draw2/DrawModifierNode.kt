/*
 * Caches the result of a draw callback in DrawState and renders it, rebuilding the result only
 * after a reset. Every lifecycle hook except onMeasure leads to resetDraw, which clears the result
 * and requests a redraw. The next draw runs a DrawAction while tracking reads; that action must
 * leave a result in state.drawResult.
 */
package app.draw2

import app.actions.DrawAction
import app.continuation2.GeneralUtils
import kotlin.jvm.functions.Function1
import functional.LayoutNode
import app.nodes.DensityAware
import app.nodes.FocusableNode
import app.nodes.NodeChainUtils
import app.nodes.Releasable
import app.database3.ClipModifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class DrawModifierNode(
    val state: DrawState,
    var drawBlock: Function1<Any?, Any?>
) : LayoutNode(), FocusableNode, DrawHost, DensityAware {
    /**
     * False until a draw builds a result; while true, draw reuses that result.
     */
    var drawn: Boolean = false

    init {
        // Registers this node with the state it draws from.
        state.owner = this
    }

    override val density: Density get() = NodeChainUtils.requireLayoutNode(this).density
    override val layoutDirection: LayoutDirection get() = NodeChainUtils.requireLayoutNode(this).layoutDirection
    override val size: Long get() = ClipModifier.toSize(NodeChainUtils.requireCoordinator(this, 128).measuredSize)

    fun resetDraw() {
        drawn = false
        state.drawResult = null
        NodeChainUtils.invalidateDraw(this)
    }

    override fun onDetach() = resetDraw()
    override fun onReset() = resetDraw()
    override fun onInvalidate() = resetDraw()
    override fun onMeasure() = Unit
    override fun onAttachRoot() = resetDraw()
    override fun onDetachRoot() = resetDraw()

    // The draw result is rebuilt on the first draw after a reset and reused afterwards
    override fun draw(scope: Releasable) {
        with(state) {
            if (!drawn) {
                drawResult = null
                // If the action leaves no result, draw throws before drawn is set.
                NodeChainUtils.observeReads(this@DrawModifierNode, DrawAction(this@DrawModifierNode, state, 5))
                if (drawResult == null) {
                    throw GeneralUtils.illegalState("DrawResult not defined, did you forget to call onDraw?")
                }
                drawn = true
            }
            with(drawResult!!) {
                content.render(scope)
            }
        }
    }
}
