package app.collections

/**
 * Small collection makers. Used by its caller
 * (app.advent.DiscoverCategoryViewModel: a category of one id).
 */
object CollectionFactory {
    /** An immutable list of [value] alone. */
    fun <T> singletonList(value: T): List<T> = java.util.Collections.singletonList(value)
}
