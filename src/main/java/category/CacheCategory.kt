package category

/**
 * The kinds of puzzle whose games are saved.
 */
enum class CacheCategory {
    SUDUCKU,
    WORDFINDER,
    EVBEVAN,
    ZOEKPLAAT
}
