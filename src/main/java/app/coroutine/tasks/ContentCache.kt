package app.coroutine.tasks

import kotlinx.coroutines.flow.Flow

/**
 * A content source that keeps what it loads (used by
 * recommendations.ComicInfoResources, which implements it and reads another one's cache).
 */
interface ContentCache : AutoCloseable {
    fun getCached(id: String): Flow<Any?>

    suspend fun load(id: String, ids: List<String>): Flow<Any?>

    override fun close()
}
