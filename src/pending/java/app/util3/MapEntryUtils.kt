package app.util3

import app.collect.EntryMap

object MapEntryUtils {

    /** Returns whether [map] maps the key of [element] to its value. */
    fun containsEntry(map: EntryMap<Any?, Any?>, element: Map.Entry<*, *>): Boolean {
        val actualValue = map[element.key]
        // A null lookup means either a missing key or a null value, so containsKey decides.
        if (actualValue != null) {
            return actualValue == element.value
        }
        return element.value == null && map.containsKey(element.key)
    }

    /** Tests two ints for equality. */
    fun areIntsEqual(lhs: Int, rhs: Int): Boolean = lhs == rhs
}
