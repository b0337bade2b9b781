package app.util3

/**
 * The favourite state a collection item carries (collection.CollectionItem.favouriteState); an
 * item read from the backend's collection is not marked as favourite.
 */
sealed class FavouriteState {
    data object NotFavourite : FavouriteState()

    /** A favourite (a collection tab's row: its button shows it filled). */
    data object Favourited : FavouriteState()

    /** An item that can't be a favourite here (a downloads tab's row: its button is hidden). */
    data object FavouriteUnavailable : FavouriteState()
}
