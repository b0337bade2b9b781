package app.db.dao

import podcast.bookmark.PodcastBookmarkMeta

/**
 * The PodcastBookmarkCached table: what is shown of a bookmarked episode, kept so that the
 * bookmarks list needs no network. Calls run on the caller's thread, which must not be the main
 * thread.
 */
interface CachedBookmarkQueries {
    /** Inserts [meta], or updates the stored row of the same mcId. */
    @Throws(Exception::class)
    fun upsert(meta: PodcastBookmarkMeta)

    @Throws(Exception::class)
    fun get(mcId: String): PodcastBookmarkMeta?
}
