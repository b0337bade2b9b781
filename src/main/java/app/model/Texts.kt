package app.model

/** Used by FavoriteToggle: the favourite button's texts. */
object Texts {
    object FavoriteMark : Marker
    object FavoriteRemoved : Marker
}
