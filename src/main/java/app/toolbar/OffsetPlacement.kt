/*
 * Placement block that puts a measured child at x 0 and y equal to the given offset, and does
 * nothing when the child is null.
 */
package app.toolbar

import kotlin.jvm.functions.Function1
import androidx.compose.ui.layout.Placeable

class OffsetPlacement(val placeable: Placeable?, val offset: Float, val variant: Int) : Function1<Any, Any> {
    // Both variants place the content the same way.
    override fun invoke(scope: Any): Any {
        // Must be called with a Placeable.PlacementScope, as HeaderMeasurePolicy does through
        // layout. Any other argument throws a ClassCastException.
        val layoutScope = scope as Placeable.PlacementScope
        when (variant) {
            0 -> {
                val measured = placeable
                if (measured != null) {
                    // offset.toInt() truncates toward zero, so -50.7 places the child at -50.
                    with(layoutScope) { measured.placeRelative(0, offset.toInt()) }
                }
                return Unit
            }
            else -> {
                val measured = placeable
                if (measured != null) {
                    with(layoutScope) { measured.placeRelative(0, offset.toInt()) }
                }
                return Unit
            }
        }
    }
}
