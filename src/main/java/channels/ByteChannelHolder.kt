package channels

import android.content.Context
import androidx.room.Room
import database.migration.BookmarkFavouritesMigration
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase

/**
 * Held nowhere in the first commit; written from its caller, the bookmark database's Koin
 * definition (app.coroutines.DependencyDefinitions kind 7): opens the podcast bookmark database on
 * a context, at version 2 through its one migration. The first commit names no file for it.
 */
internal object ByteChannelHolder {
    fun create(context: Context): PodcastBookmarkDatabase =
        Room.databaseBuilder(context, PodcastBookmarkDatabase::class.java, "amalia_podcast_bookmarks.db")
            .addMigrations(BookmarkFavouritesMigration())
            .build()
}
