// Headers' constructor from an OkHttp header builder, moved aside unchanged: it reads the
// builder's entries as `values` (no such member in okhttp3.Headers.Builder) and r_2.q1, a shortened
// name of uncertain meaning. Nothing in the build calls it. (Imports: okhttp3.Headers.Builder, mo.r_2)

// From Headers:
    constructor(headers: Builder) {
        val map = LinkedHashMap<String, List<String>>()
        // LinkedHashMap keeps the builder's entry order.
        for (entry in headers.values.entries) {
            map.put(entry.key, r_2.q1(entry.value))
        }
        values = map
    }

