/*
 * Keeps a set of layout parameters and picks one of two LayoutNodeFactory sources, primary or
 * alternate, chosen by useAlternate. It keeps one l2_2 delegate fed with that source and those
 * parameters. q0 resolves the source's layoutNode and creates the delegate once; after that,
 * updateParams, W and onLayoutDirectionChanged push changes through M0. The resolved node is
 * cached in resolvedNode. Whenever the active source may have changed, it is passed to B0, cleared
 * and rebuilt by updateDelegate.
 */
package app.coroutines

import app.scroll.e1_2
import app.scroll.l2_2
import app.scroll.m2_2
import app.scroll.t1_2
import app.scroll.w_2
import app.flow2.i_2
import app.database3.t_2
import u2.g_2
import u2.n_2

class DelegatingLayoutNode : u2.o_2(), u2.m_2, u2.m1_2 {

    fun updateParams(
        alternateFactory: LayoutNodeFactory?,
        constraints: w_2?,
        alignment: e1_2?,
        orientation: t1_2?,
        measurePolicy: m2_2?,
        density: i_2?,
        useAlternate: Boolean,
        reverseLayout: Boolean,
    ) {
        this.measurePolicy = measurePolicy
        // Orientation is stored before ltr is recomputed below, because computeLtr reads it.
        this.orientation = orientation
        val altChanged = this.useAlternate != useAlternate
        if (altChanged) {
            this.useAlternate = useAlternate
        }
        val factoryChanged = primary != alternateFactory
        if (factoryChanged) {
            primary = alternateFactory
        }
        // A new primary while the alternate is in use leaves resolvedNode untouched; only a flag
        // flip or a change to the active source rebuilds it.
        if (altChanged || (factoryChanged && !useAlternate)) {
            resolvedNode?.let { B0(it) }
            resolvedNode = null
            updateDelegate()
        }
        this.reverseLayout = reverseLayout
        this.alignment = alignment
        this.density = density
        this.constraints = constraints

        ltr = computeLtr()
        // Before q0 has run the delegate is null, so the parameters are only stored and q0 later
        // builds the delegate from them.
        delegate?.M0(
            if (this.useAlternate) alternate else primary,
            constraints,
            alignment,
            orientation,
            measurePolicy,
            density,
            reverseLayout,
            ltr,
        )
    }

    override fun n0(): Boolean = false

    override fun q0() {
        ltr = computeLtr()
        updateDelegate()
        // The delegate is created only once; later q0 calls just refresh ltr and the resolved
        // node.
        if (delegate == null) {
            val initial = if (useAlternate) alternate else primary
            val d = l2_2(
                initial,
                constraints,
                alignment,
                orientation,
                measurePolicy,
                density,
                reverseLayout,
                ltr,
            )
            A0(d)
            delegate = d
        }
    }

    override fun s0() {
        // resolvedNode stays set, so a later updateDelegate hands the same node to A0 again
        // instead of asking the factory for a new one.
        resolvedNode?.let { B0(it) }
    }

    override fun W() {
        val key = g_2.h(this, Tile.key) as InvalidationObserver?
        if (key != lookupKey) {
            lookupKey = key
            alternate = null
            resolvedNode?.let { B0(it) }
            resolvedNode = null
            updateDelegate()
            delegate?.let {
                val factory = if (useAlternate) alternate else primary
                it.M0(factory, constraints, alignment, orientation, measurePolicy, density, reverseLayout, ltr)
            }
        }
    }

    fun updateDelegate() {
        val current = resolvedNode
        if (current == null) {
            if (useAlternate) {
                // The ObserverBlock call is made only for the alternate source, before alternate
                // is read below.
                g_2.q(this, ObserverBlock(0, this))
            }
            val factory = if (useAlternate) alternate else primary
            if (factory != null) {
                val node = factory.layoutNode
                // A node whose E.R is already set is neither passed to A0 nor cached, so the next
                // call asks the factory again.
                if (!node.E.R) {
                    A0(node)
                    resolvedNode = node
                }
            }
        } else if (!(current as v1.o_2).E.R) {
            A0(current)
        }
    }

    fun onLayoutDirectionChanged() {
        val newLtr = computeLtr()
        // Nothing happens unless the computed direction changed; the stored values are then
        // re-sent through updateParams.
        if (ltr != newLtr) {
            ltr = newLtr
            val factory = if (useAlternate) alternate else primary
            updateParams(factory, constraints, alignment, orientation, measurePolicy, density, useAlternate, reverseLayout)
        }
    }

    fun computeLtr(): Boolean {
        // Falls back to left-to-right while the node is not attached
        val dir = if (R) g_2.u(this).c0 else t_2.Ltr
        // Example: Rtl with Horizontal gives false; Rtl with Vertical, or any Ltr, gives true. A
        // null orientation counts as non-vertical, so Rtl then gives false.
        return !(dir == t_2.Rtl && orientation != t1_2.Vertical)
    }

    var measurePolicy: m2_2? = null
    var orientation: t1_2? = null
    var reverseLayout: Boolean = false
    var alignment: e1_2? = null
    var density: i_2? = null
    var constraints: w_2? = null
    var useAlternate: Boolean = false
    var primary: LayoutNodeFactory? = null
    var delegate: l2_2? = null
    var resolvedNode: n_2? = null
    var lookupKey: InvalidationObserver? = null
    var alternate: LayoutNodeFactory? = null
    /**
     * Cached result of computeLtr; it stays false until q0 or updateParams first computes it.
     */
    var ltr: Boolean = false
}
