package target

/**
 * A click area or image post that leads to a search with [queryMap] (the entity's type and code,
 * as the homepage response names them); its stored form lists the query, e.g. SEARCH;type=COMIC;code=12.
 */
data class SearchLink(
    val queryMap: Map<String, String>,
) : ClickAreaType() {
    override val description: String
        get() = "SEARCH;" + queryMap.entries.joinToString(";") { "${it.key}=${it.value}" }
}
