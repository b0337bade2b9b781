package app.db.dao

import podcast.bookmark.PodcastBookmarkCore

/**
 * The PodcastBookmark table: one row per bookmarked episode (its mcId) with the time it was added.
 * Calls run on the caller's thread, which must not be the main thread.
 */
interface BookmarkQueries {
    fun insert(bookmark: PodcastBookmarkCore)

    fun update(bookmark: PodcastBookmarkCore)

    fun delete(mcId: String)

    fun getAll(): List<PodcastBookmarkCore>

    fun get(mcId: String): PodcastBookmarkCore?
}
