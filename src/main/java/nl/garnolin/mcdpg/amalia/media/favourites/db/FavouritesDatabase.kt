/*
 * Abstract Room database whose only member hands out the favourites DAO.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.RoomDatabase
import dao.FavouritesDao

internal abstract class FavouritesDatabase : RoomDatabase() {
    abstract fun favouritesDao(): FavouritesDao
}
