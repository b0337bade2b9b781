package bookmarks

/**
 * A failed result.
 * @param error The exception describing the failure.
 */
internal data class Failure(
    override val error: Exception
) : BookmarkResult
