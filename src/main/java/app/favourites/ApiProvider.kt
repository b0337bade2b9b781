package app.favourites

/** Used by ResourceLoader: loads the favourite [id] of a [type]. */
fun interface ApiProvider {
    suspend fun load(id: String, type: FavouriteType)
}
