package app.feed

import app.feed.model.ClaimDetails
import app.feed.model.ClaimOwner
import app.feed.model.ClaimSummary
import app.feed.model.DiscoverRow
import okhttp3.Headers.Builder
import mo.r_2
import y9.d0_2
import java.util.LinkedHashMap

class Headers {
    constructor(kind: Int) {
        when (kind) {
            // Both branches create an empty map, so kind has no effect on the result.
            2 -> values = LinkedHashMap()
            else -> values = LinkedHashMap()
        }
    }

    constructor(headers: Builder) {
        val map = LinkedHashMap<String, List<String>>()
        // LinkedHashMap keeps the builder's entry order.
        for (entry in headers.values.entries) {
            map.put(entry.key, r_2.q1(entry.value))
        }
        values = map
    }

    fun setCacheControl(values: String){
        // The key is stored in lowercase, and any earlier value under it is replaced.
        this.values["Cache-Control".lowercase()] = d0_2.J(arrayOf(values))
    }

    val values: LinkedHashMap<String, List<String>>

    companion object {
        @JvmStatic
        fun itemKey(row: DiscoverRow) = when (val x = r_2.F0(row.items)){
            is ClaimDetails -> x.ownerName
            is ClaimSummary -> x.summary
            is ClaimOwner -> x.reason
            else -> null
        }
    }

}
