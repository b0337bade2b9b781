package app.collection2

/**
 * Which collection a collection tab lists (used by
 * CollectionTabViewModel, which picks it from the tab's type and tab): the favourites (the online
 * collection) or the downloads, of comics, editions or both.
 */
enum class CollectionKind {
    FAVOURITE_ALL,
    FAVOURITE_COMICS,
    FAVOURITE_EDITIONS,
    DOWNLOADED_ALL,
    DOWNLOADED_COMICS,
    DOWNLOADED_EDITIONS,
}
