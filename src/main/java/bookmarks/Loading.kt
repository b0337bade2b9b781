package bookmarks

/**
 * The state of app.continuation.EpisodeAccessStore until its first list is read.
 */
data object Loading : BookmarkResult
