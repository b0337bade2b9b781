package colors

/**
 * The accent colors generated for the profile's background, by shade (e.g. 200, 500); null when
 * the background has none.
 */
class CacheEntryMeta(val colors: Map<Int, Int>?)
