/*
 * A layout block that puts one Placeable at the origin: kind 0 uses place, kinds 1 and 2 use
 * placeWithLayer, and any other kind uses placeRelative.
 */
package app.compose3

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.Placeable

class PlacementBlock(
    val placeable: Placeable,
    val kind: Int
): Lambda<Unit>(1), (LayoutScope) -> Unit {
    override fun invoke(scope: LayoutScope) {
        when(kind) {
            0-> with(scope) { placeable.place(0, 0) }
            // placeWithLayer draws the child in its own graphics layer.
            1 -> with(scope) { placeable.placeWithLayer(0, 0) }
            2 -> with(scope) { placeable.placeWithLayer(0, 0) }
            3 -> with(scope) { placeable.placeRelative(0, 0) }
            else -> with(scope) { placeable.placeRelative(0, 0) }
        }
    }
}
