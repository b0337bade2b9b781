package collection

/**
 * The user's collections: saved favourites and offline downloads.
 */
enum class CollectionType {
    FAVORITES,
    DOWNLOADS,
}
