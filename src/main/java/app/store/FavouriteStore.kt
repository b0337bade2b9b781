package app.store

import app.favourites.Favourite
import kotlinx.coroutines.flow.Flow

/** Used by SeriesPlaybackHandler: the stored favourites as they change. */
fun interface FavouriteStore {
    fun observe(): Flow<List<Favourite>>
}
