/*
 * A single-argument callback whose kind picks one of two jobs. The jobs use the receiver, number
 * and argument the callback was built with. Kind 0 places a child of a scrolling node, shifting it
 * along the node's axis by the scroll position clamped to the range 0 through number. Any other
 * kind walks a scope's recorded instances and drops every entry whose stored value differs from
 * number. For each dropped entry it also removes the scope from that instance's observations in
 * the composition.
 */
package app.coroutines

import app.collections.SlotIntMap
import app.layout.LayoutPlaceable
import app.layout.LayoutPlacement
import app.maps.MultiMaps
import app.state.CompositionHandle
import androidx.compose.runtime.DerivedState
import app.state.RecomposeScope
import app.state.TrackedComposition

class ActionConsumer(val receiver: Any?, val number: Int, val argument: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val node = receiver as ScrollingNode
                val placeable = argument as LayoutPlaceable
                val scope = value as LayoutPlacement
                var scroll = node.scrollState.position.intValue()
                if (scroll < 0) {
                    scroll = 0
                }
                val limit = number
                // Clamp the scroll to 0..limit and negate it so content moves opposite to the
                // scroll. For example, scroll 150 with limit 100 gives offset -100, placed at (0,
                // -100) when vertical or (-100, 0) when horizontal.
                val offset = -(if (scroll > limit) limit else scroll)
                val vertical = node.isVertical
                val x = if (vertical) 0 else offset
                val y = if (!vertical) 0 else offset
                scope.inPlacement = true
                LayoutPlacement.placeAt(scope, placeable, x, y)
                scope.inPlacement = false
            }
            else -> {
                val scope = receiver as RecomposeScope
                val instances = argument as SlotIntMap
                val composition = value as CompositionHandle
                val token = scope.token
                val expected = number
                // Cleanup runs only when three things hold: the scope still carries the expected
                // token, it still holds the same instance map this callback was built with, and
                // the composition tracks observations. Otherwise nothing changes.
                if (token == expected && instances == scope.instances && composition is TrackedComposition) {
                    val metadata = instances.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var word = metadata[i]
                            // Each metadata byte below 0x80 marks an occupied slot; groups without any are skipped.
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // Groups before the last hold 8 slots and the final group holds 7.
                                // For i below lastIndex the inverted difference is non-negative
                                // and shifts to 0. At i == lastIndex it is -1 and shifts to 1.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        val index = (i shl 3) + j
                                        val instance = instances.keys[index]
                                        // Entries recorded under another token are stale.
                                        val stale = instances.values[index] != expected
                                        if (stale) {
                                            val observations = composition.observations
                                            MultiMaps.removeValue(observations, instance, scope)
                                            // A derived state that no scope observes any longer is
                                            // also dropped from the composition's derived-state
                                            // map. Any derived state is removed from this scope's
                                            // dependency set, whether or not it is still observed.
                                            if (instance is DerivedState) {
                                                if (!observations.containsKey(instance)) {
                                                    MultiMaps.removeKey(composition.derivedStates, instance)
                                                }
                                                val dependencies = scope.dependencies
                                                if (dependencies != null) {
                                                    dependencies.remove(instance)
                                                }
                                            }
                                        }
                                        // The slot is removed only after the observation cleanup
                                        // above, which still uses the key read at this index.
                                        if (stale) {
                                            instances.removeAt(index)
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
            }
        }
    }
}
