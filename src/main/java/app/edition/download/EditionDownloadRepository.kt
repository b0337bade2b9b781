package app.edition.download

import app.privovan.result.Result
import download.state.ReaderCloseable

/**
 * Stores an edition for offline reading (used by
 * EditionRepository's overrides): [syncEdition] the added edition, or a Failure, an Alert when the
 * offline limit is reached; [updateEdition] refreshes one already stored. It is the downloads'
 * add-offline use case for editions: DownloadsViewModel asks either use case for [offlineMode].
 */
interface EditionDownloadRepository : ReaderCloseable {
    suspend fun syncEdition(editionId: String): Result<*>

    suspend fun updateEdition(editionId: String): Result<*>

    override suspend fun offlineMode(comicId: String): Result<*> = syncEdition(comicId)

    override suspend fun updateDownloadedComic(comicId: String): Result<*> = updateEdition(comicId)
}
