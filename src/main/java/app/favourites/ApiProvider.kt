package app.favourites

/** Held nowhere in the first commit; written from ResourceLoader: loads the favourite [id] of a [type]. */
fun interface ApiProvider {
    suspend fun load(id: String, type: FavouriteType)
}
