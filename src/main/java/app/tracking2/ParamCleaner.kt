package app.tracking2

import eventbuilder.EventBuilder

/**
 * Drops "undefined", "null" and null values from [params], strips a leading and a
 * trailing quote from the remaining values and drops values that end up empty.
 */
object ParamCleaner : EventBuilder {
    /**
     * Removes at most one quote at each end, so ""a"" becomes "a" and a lone " becomes empty and
     * is dropped.
     */
    val quotePattern = "^\"|\"$".toRegex()

    override fun build(params: Map<*, *>): Any =
        params
            .filter { (_, value) -> value != "undefined" && value != "null" && value != null }
            .mapValues { (_, value) -> value.toString().replace(quotePattern, "") }
            .filter { (_, value) -> value != "" }
}
