/*
 * Places a measured child at x 0 and y equal to the offset truncated to an integer, and skips a
 * null child; it takes no variant.
 */
package app.toolbar

import kotlin.jvm.functions.Function1
import androidx.compose.ui.layout.Placeable

class PlaceAtOffset(val placeable: Placeable?, val offset: Float) : Function1<Any, Any> {
    override fun invoke(scope: Any): Any {
        val layoutScope = scope as Placeable.PlacementScope
        val measured = placeable
        if (measured != null) {
            with(layoutScope) { measured.placeRelative(0, offset.toInt()) }
        }
        return Unit
    }
}
