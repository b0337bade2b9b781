package bookmarks

/**
 * The outcome of a bookmark query: a [Success] with the values found, or a [Failure]; [Loading]
 * until the first query ends (the episode store's state, public as the store is).
 */
sealed interface BookmarkResult {
    val value: List<Any?>? get() = null
    val error: Exception? get() = null
}
