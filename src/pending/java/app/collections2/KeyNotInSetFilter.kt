/*
 * A predicate that is true when the string is not one of the deep link's argument names, whatever
 * the kind.
 */
package app.collections2

import app.navigation.args.NavDeepLinkValue

class KeyNotInSetFilter(
    val keys: NavDeepLinkValue,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> keys.argumentNames().contains(p1 as String) != true
            else -> keys.argumentNames().contains(p1 as String) != true
        }
    }
}
