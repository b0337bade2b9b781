/*
 * Stores a fetched edition and, when any comic is interactive, fetches its interactions. invoke
 * also downloads the edition's files, while update only refreshes the stored data and starts the
 * interactions in the background.
 */
package app.edition.repository

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.comic.EditionDownloader
import nl.garnolin.donaldduck.data.edition.EditionResponse

internal class EditionComicsSyncer(private val repository: EditionRepository, private val editionId: String) {
    suspend operator fun invoke(editionResponse: EditionResponse) {
        repository.saveEdition(editionResponse)
        // interactive is compared with true, so a null flag counts as not interactive.
        if (editionResponse.comics.any { it.interactive == true }) {
            // The edition download runs inside the collect block, once for each value the
            // interactions flow emits.
            repository.downloadInteractionsUseCase.get().load(editionId, true).collect {
                EditionDownloader.downloadEdition(repository.client, editionResponse)
            }
        } else {
            EditionDownloader.downloadEdition(repository.client, editionResponse)
        }
    }

    suspend fun update(editionResponse: EditionResponse) {
        repository.saveEdition(editionResponse)
        if (editionResponse.comics.any { it.interactive == true }) {
            val useCase = repository.downloadInteractionsUseCase.get()
            // Downloads the interactions in the use case's own scope without waiting for them.
            useCase.scope.launch(useCase.scope.coroutineContext) {
                useCase.load(editionId, true).collect()
            }
        }
    }
}
