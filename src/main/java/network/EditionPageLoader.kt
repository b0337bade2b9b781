/*
 * Runs a remote edition request on the repository's dispatcher and maps its Result with an
 * EditionResponseMapper; index picks the request kind and the mapper.
 */
package network

import app.privovan.result.Result
import kotlinx.coroutines.withContext
import ui.common.UiUtils.Companion.mapResult

// index 0 loads a single edition, any other index loads the edition list
class EditionPageLoader(val repository: EditionRepository, val editionId: String, val index: Int) {

    suspend fun load(): Any? =
        when (index) {
            // Kind 1 goes with mapper 0, which reaches the mapper's progress branch; other indexes
            // use kind 0 with list mapper 2.
            0 -> {
                (withContext(repository.remoteRepository.dispatcher, RemoteEditionRequest(null, repository.remoteRepository, editionId, 1)) as Result<*>).mapResult(EditionResponseMapper(repository, 0)::map)
            }
            else -> {
                (withContext(repository.remoteRepository.dispatcher, RemoteEditionRequest(null, repository.remoteRepository, editionId, 0)) as Result<*>).mapResult(EditionResponseMapper(repository, 2)::map)
            }
        }
}
