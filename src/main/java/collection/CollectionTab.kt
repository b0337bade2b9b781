package collection

/**
 * The tabs of a collection screen: everything, editions only, or comics only.
 */
enum class CollectionTab {
    ALL,
    EDITION,
    COMIC,
    ;

    companion object {
        /** Each tab by its name in the app's links (donaldduck://mycollection/favourites/all). */
        val byName = entries.associateBy { it.name.lowercase() }
    }
}
