package app.lookup

import app.favourites.Favourite
import app.favourites.FavouriteType

/** Held nowhere in the first commit; written from SeriesPlaybackHandler: the context its requests read the favourites through ([source], a FavouriteStore). */
class ApiClientContext(val source: Any)

/** Held nowhere in the first commit; written from SeriesPlaybackHandler: adds a favourite to the list of its type. */
fun interface PlaylistService {
    suspend fun add(favourite: Favourite, type: FavouriteType)
}
