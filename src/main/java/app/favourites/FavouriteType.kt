package app.favourites

/** Held nowhere in the first commit; written from its readers (the series handler favourites a Series). */
enum class FavouriteType { Series }
