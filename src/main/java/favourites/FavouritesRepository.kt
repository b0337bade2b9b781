package favourites

import dao.FavouritesDao

/**
 * The media favourites' repository, which their Koin list (yc0.MediaFavouritesModules) builds on
 * the favourites DAO. No file reads one.
 */
class FavouritesRepository(val dao: FavouritesDao)
