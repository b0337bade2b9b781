package nl.garnolin.mcdpg.amalia.podcast.bookmark.db

import app.db.dao.BookmarkQueries
import app.db.dao.CachedBookmarkQueries
import app.dispatch8.b0_2

internal abstract class PodcastBookmarkDatabase : b0_2() {
    abstract fun bookmarkDao(): BookmarkQueries

    abstract fun cachedBookmarkDao(): CachedBookmarkQueries

    /**
     * This empty companion gives callers a target for extension functions on the type.
     */
    companion object
}
