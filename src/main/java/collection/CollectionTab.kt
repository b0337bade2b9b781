package collection

/**
 * The tabs of a collection screen: everything, editions only, or comics only.
 */
enum class CollectionTab {
    ALL,
    EDITION,
    COMIC,
}
