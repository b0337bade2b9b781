package bookmarks

/**
 * Held nowhere in the first commit; written from app.continuation.EpisodeAccessStore, whose state
 * is Loading until its first list is read.
 */
data object Loading : BookmarkResult
