package app.model

/** Held nowhere in the first commit; written from its caller (FavoriteToggle): the favourite button's texts. */
object Texts {
    object FavoriteMark : Marker
    object FavoriteRemoved : Marker
}
