package app.util3

/**
 * The favourite state a collection item carries (collection.CollectionItem.favouriteState); an
 * item read from the backend's collection is not marked as favourite.
 */
sealed class FavouriteState {
    data object NotFavourite : FavouriteState()
}
