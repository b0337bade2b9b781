package channels

import android.content.Context
import androidx.room.Room
import database.migration.BookmarkFavouritesMigration
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase

/**
 * Opens the podcast bookmark database on a context, at version 2 through its one migration, for
 * the bookmark database's Koin definition (app.coroutines.DependencyDefinitions kind 7). The
 * database's file name is this app's own.
 */
internal object ByteChannelHolder {
    fun create(context: Context): PodcastBookmarkDatabase =
        Room.databaseBuilder(context, PodcastBookmarkDatabase::class.java, "amalia_podcast_bookmarks.db")
            .addMigrations(BookmarkFavouritesMigration())
            .build()
}
