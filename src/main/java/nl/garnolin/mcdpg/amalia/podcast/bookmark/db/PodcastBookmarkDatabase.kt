/*
 * Room database type exposing the bookmark and cached-bookmark query interfaces, which its
 * implementation must both supply.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db

import app.db.dao.BookmarkQueries
import app.db.dao.CachedBookmarkQueries
import androidx.room.RoomDatabase

internal abstract class PodcastBookmarkDatabase : RoomDatabase() {
    abstract fun bookmarkDao(): BookmarkQueries

    abstract fun cachedBookmarkDao(): CachedBookmarkQueries

    companion object
}
