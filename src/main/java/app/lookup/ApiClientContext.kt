package app.lookup

import app.favourites.Favourite
import app.favourites.FavouriteType

/**
 * Used by SeriesPlaybackHandler: the context its requests read the favourites through ([source], a
 * FavouriteStore).
 */
class ApiClientContext(val source: Any)

/** Used by SeriesPlaybackHandler: adds a favourite to the list of its type. */
fun interface PlaylistService {
    suspend fun add(favourite: Favourite, type: FavouriteType)
}
