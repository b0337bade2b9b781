package app.collections

/**
 * Small collection makers. Held nowhere in the first commit; written from its caller
 * (app.advent.DiscoverCategoryViewModel: a category of one id).
 */
object CollectionFactory {
    /** An immutable list of [value] alone. */
    fun <T> singletonList(value: T): List<T> = java.util.Collections.singletonList(value)
}
