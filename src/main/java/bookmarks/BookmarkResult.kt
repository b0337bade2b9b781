package bookmarks

/**
 * The outcome of a bookmark query: a [Success] with the values found, or a [Failure].
 */
internal sealed interface BookmarkResult {
    val value: List<Any?>? get() = null
    val error: Exception? get() = null
}
