/*
 * Stores header values in an insertion-ordered map keyed by lowercased names, and offers a static
 * helper that returns one field of a row's first item.
 */
package app.feed

import app.feed.model.ClaimDetails
import app.feed.model.ClaimOwner
import app.feed.model.ClaimSummary
import app.feed.model.DiscoverRow
import java.util.LinkedHashMap

class Headers {
    constructor(kind: Int) {
        when (kind) {
            2 -> values = LinkedHashMap()
            else -> values = LinkedHashMap()
        }
    }

    /**
     * Any earlier list under this key is replaced by a one-element list.
     */
    fun setCacheControl(values: String){
        this.values["Cache-Control".lowercase()] = listOf(values)
    }

    val values: LinkedHashMap<String, List<String>>

    companion object {
        // Returns null when the row is empty or its first item has another type.
        @JvmStatic
        fun itemKey(row: DiscoverRow) = when (val x = row.items.firstOrNull()){
            is ClaimDetails -> x.ownerName
            is ClaimSummary -> x.summary
            is ClaimOwner -> x.reason
            else -> null
        }
    }

}
