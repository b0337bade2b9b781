package dao

/**
 * Data access of the favourites database's Favourites table (contentId, addedOn).
 */
interface FavouritesDao
