package app.tracking2

/**
 * Drops "undefined", "null" and null values from [params], strips a leading and a
 * trailing quote from the remaining values and drops values that end up empty.
 */
object ParamCleaner : ActionContinuation {
    /**
     * Removes at most one quote at each end, so ""a"" becomes "a" and a lone " becomes empty and
     * is dropped.
     */
    val quotePattern = "^\"|\"$".toRegex()

    override fun clean(params: Map<*, *>): Any =
        params
            .filter { (_, value) -> value != "undefined" && value != "null" && value != null }
            .mapValues { (_, value) -> value.toString().replace(quotePattern, "") }
            .filter { (_, value) -> value != "" }
}
