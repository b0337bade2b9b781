package dao

import androidx.room.RoomDatabase

/**
 * The [FavouritesDao] that the favourites database hands out, bound to that database.
 */
class ApiProvider(val database: RoomDatabase) : FavouritesDao
