package favourites

import dao.FavouritesDao

/**
 * Held nowhere in the first commit; written from its one caller, the media favourites' Koin list
 * (yc0.MediaFavouritesModules), which builds it on the favourites DAO. No file reads one.
 */
class FavouritesRepository(val dao: FavouritesDao)
