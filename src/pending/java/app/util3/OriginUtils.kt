/*
 * Walks a node tree to report scrollable nodes with their nesting depth, and re-attaches origins
 * to z0_2 values. collectHitTargetsAt reports each qualifying node with its bounds and
 * coordinator, then searches inside it one level deeper. The other functions read the w_2 exposed
 * by a y0_2 and build d0_2 or r_2 values from it.
 */
package app.util3

import ir.b_2
import lr.a0_2
import lr.d0_2
import lr.p_2
import lr.r_2
import lr.w_2
import lr.y0_2
import lr.z0_2

object OriginUtils {
    fun c3.r_2.collectHitTargets(onCandidate: b3.l_2) {
        collectHitTargetsAt(0, onCandidate)
    }

    fun c3.r_2.collectHitTargetsAt(depth: Int, onCandidate: b3.l_2) {
        val stack = l1.e_2(arrayOfNulls<c3.r_2>(16))
        stack.c(stack.G, this.i(false, false))
        while (stack.G != 0) {
            val node = stack.l(stack.G - 1) as c3.r_2
            val excluded = c3.u_2.e(node)
            val config = node.d
            val properties = config.E
            // A skipped node also drops its whole subtree, because its children are never pushed.
            if (excluded || properties.c(c3.w_2.i)) {
                continue
            }
            val coordinator = node.d() ?: throw ny.b_2.A("Expected semantics node to have a coordinator.")
            val bounds = r3.q_2.v(s2.n1_2.e(coordinator))
            // Nodes with empty or inverted bounds, such as zero width, are skipped along with
            // their subtrees.
            if (!(bounds.a < bounds.c && bounds.b < bounds.d)) {
                continue
            }
            val scrollAction = c3.u_2.d(config, c3.l_2.e) as kotlin.jvm.functions.Function2?
            val axisRange = properties.g(c3.w_2.u) as c3.k?
            // Scrollable nodes are reported and searched on their own; other nodes only pass on their children
            if (scrollAction != null && axisRange != null && (axisRange.b.invoke() as Number).toFloat() > 0f) {
                // A scrollable node nested inside one at depth 1 is reported at depth 2; its
                // children are searched by the recursive call, not by this stack.
                onCandidate.c(b3.n_2(node, depth + 1, bounds, coordinator))
                node.collectHitTargetsAt(depth + 1, onCandidate)
                continue
            }

            stack.c(stack.G, node.i(false, false))
        }
    }

    fun w_2.unwrapOrigin(): w_2? = (this as? y0_2)?.c()

    fun z0_2.withOrigin(origin: w_2): z0_2 = rewrapOrigin(origin.unwrapOrigin())

    fun z0_2.mapOrigin(origin: z0_2, transform: b_2): z0_2 =
        rewrapOrigin(origin.unwrapOrigin()?.let { transform.c(it) as w_2 })

    fun z0_2.rewrapOrigin(w: w_2?): z0_2 {
        if (this is y0_2) {
            return k().rewrapOrigin(w)
        }

        // A y0_2 receiver is first replaced by its k() value; a null origin, or one equal to the
        // receiver, returns the receiver unchanged.
        return if (w == null || w == this) {
            this
        } else {
            when (this) {
                is a0_2 -> d0_2(this, w)
                is p_2 -> r_2(this, w)
            }
        }
    }
}
