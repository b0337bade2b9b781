package download.state

import app.privovan.result.Result

/**
 * Stores a comic or an edition for offline reading ([execute] with its id: the added download, or
 * a Failure, an Alert when the offline limit is reached); closing it releases what it holds.
 */
interface ReaderCloseable : AutoCloseable {
    suspend fun execute(id: String): Result<*>
}
