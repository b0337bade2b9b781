package xc0

import android.content.Context
import androidx.room.Room
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouritesDatabase

/**
 * Opens the media favourites database on a context (used by the favourites database's Koin
 * definition (amalia.di.modules.AmaliaModuleDefinitions kind 7)). No line names its file: the name
 * follows the bookmark database's.
 */
internal object FavouritesStore {
    fun create(context: Context): FavouritesDatabase =
        Room.databaseBuilder(context, FavouritesDatabase::class.java, "amalia_media_favourites.db").build()
}
