package bookmarks

/**
 * Result of a successful operation.
 * @param value The list of values.
 */
internal data class Success(
    override val value: List<Any?>
) : BookmarkResult
