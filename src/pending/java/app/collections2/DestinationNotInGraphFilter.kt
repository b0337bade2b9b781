/*
 * A predicate that is true when the destination's id is not a key of the handler's backStackMap.
 * Both kind values run the same test.
 */
package app.collections2

import androidx.navigation.NavDestination

class DestinationNotInGraphFilter(
    val graph: MultiHandler,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> graph.backStackMap.containsKey((p1 as NavDestination).info.id) != true
            else -> graph.backStackMap.containsKey((p1 as NavDestination).info.id) != true
        }
    }
}
