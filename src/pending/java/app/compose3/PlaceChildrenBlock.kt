/*
 * A layout block that puts every child at the origin; kind 0 uses plain place, and kind 1 or any
 * other kind uses placeRelative.
 */
package app.compose3

import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.Placeable

class PlaceChildrenBlock(
    val kind: Int,
    val children: ArrayList<Placeable>
): Lambda<Unit>(1), (LayoutScope) -> Unit {
    override fun invoke(scope: LayoutScope) {
        when(kind) {
            0 -> {
                children.forEach { with(scope) { it.place(0, 0) } }
            }
            1 -> {
                // placeRelative mirrors the position in right-to-left layouts, which plain place
                // does not.
                children.forEach { with(scope) { it.placeRelative(0, 0) } }
            }
            else -> {
                repeat(children.size) {
                    with(scope) { children[it].placeRelative(0, 0) }
                }
            }
        }
    }
}
