package tabnames

import collection.CollectionTab

/**
 * The tab a collection screen opens from its string argument "tab" (the last segment of the app's
 * mycollection links, e.g. "all").
 */
object CollectionTabNames {
    /** The tab of that name, in any case ("all", "edition", "comic"); any other name, or none, all. */
    fun tabFromName(tabName: String?): CollectionTab =
        CollectionTab.entries.firstOrNull { it.name.equals(tabName, ignoreCase = true) } ?: CollectionTab.ALL
}
