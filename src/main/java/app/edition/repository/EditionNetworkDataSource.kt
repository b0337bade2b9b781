package app.edition.repository

import app.privovan.result.Result
import app.dispatch6.MultiTypeHandler
import network.fetchEdition
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File
import nl.garnolin.donaldduck.data.edition.EditionResponse

/**
 * An edition from the backend for offline storage (used by
 * EditionRepository's calls): [syncEdition] answers the edition with its comics and pages, or the
 * mapped error. [folder] is where the downloads put the edition's pages (the paths it stores).
 */
internal class EditionNetworkDataSource(val api: EditionApi, val dispatcher: CoroutineDispatcher, val folder: File) {
    @Suppress("UNCHECKED_CAST")
    suspend fun syncEdition(editionId: String): Result<EditionResponse> = withContext(dispatcher) {
        fetchEdition(MultiTypeHandler(api), editionId) as Result<EditionResponse>
    }
}
