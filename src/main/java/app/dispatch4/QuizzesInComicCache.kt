/*
 * Holds a memory cache and a homepage repository; closing it calls removeLater on the memory cache
 * for the quizzes-in-comic key.
 */
package app.dispatch4

import app.cache2.ExpiringCache
import app.discover.HomepageRepository

class QuizzesInComicCache(
    val memoryCache: ExpiringCache,
    val quizCache: HomepageRepository,
): AutoCloseable {
    override fun close() {
        memoryCache.removeLater(QUIZZES_IN_COMIC_CACHE_KEY)
    }
    companion object {
        const val QUIZZES_IN_COMIC_CACHE_KEY = "QUIZZES_IN_COMIC_CACHE_KEY"
    }
}
