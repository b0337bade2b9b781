/*
 * One Function0 class covers three jobs chosen by type: it builds the menu model, or it produces
 * the menu rectangle. Types 0 and 1 run their work inside owner.observer.observe under a named key
 * and scope, and type 1 hands the geometry to a new type-2 provider.
 */
package menu2

import kotlin.jvm.functions.Function0
import geometry.Rect2
import lambdas.MenuDataLambda
import layout.Coordinates
import menumodel.MenuModel
import menustate.MenuItemsProvider

class MenuProvider(
    val owner: ListenerHolder,
    val itemsProvider: MenuItemsProvider,
    val type: Int
) : Function0 {

    // 0 builds the menu data, 1 positions the menu, anything else computes the rectangle used by the positioner.
    override fun invoke(): Any = when (type) {
        0 -> {
            val scope = owner.dataBuilderScope
            val builder = MenuDataLambda(12, itemsProvider)
            // This relies on observe running the block before it returns; otherwise the cast below
            // throws UninitializedPropertyAccessException.
            lateinit var result: Any
            owner.observer.observe("dataBuilder", scope) { result = builder.invoke() }
            result as MenuModel
        }
        1 -> {
            val scope = owner.positionerScope
            val positioner = MenuProvider(owner, itemsProvider, 2)
            lateinit var result: Any
            owner.observer.observe("positioner", scope) { result = positioner.invoke() }
            result as Rect2
        }
        else -> {
            val coordinates = owner.coordinates.invoke() as Coordinates
            // The content rectangle is shifted by the point coordinates.toRoot(0L) returns.
            itemsProvider.contentRect(coordinates).translate(coordinates.toRoot(0L))
        }
    }
}
