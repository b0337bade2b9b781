package download.state

import app.privovan.result.Result

/**
 * Stores a comic or an edition for offline reading ([offlineMode] with its id: the added download,
 * or a Failure, an Alert when the offline limit is reached; [updateDownloadedComic] refreshes one
 * already stored); closing it releases what it holds.
 */
interface ReaderCloseable : AutoCloseable {
    suspend fun offlineMode(comicId: String): Result<*>

    suspend fun updateDownloadedComic(comicId: String): Result<*>
}
