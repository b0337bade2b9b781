package app.favourites

/** Used by its readers (the series handler favourites a Series). */
enum class FavouriteType { Series }
