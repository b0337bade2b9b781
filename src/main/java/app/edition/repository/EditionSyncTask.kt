/*
 * Syncs one edition. If the stored count, taken from the first value of count(), is at or above
 * offlineLimit (for example 5 of 5), it returns the offline-limit failure without a network call.
 * Otherwise it fetches the edition and hands a successful response to EditionComicsSyncer.
 */
package app.edition.repository

import app.result.onSuccessSuspending
import kotlinx.coroutines.flow.first

internal class EditionSyncTask(private val repository: EditionRepository, private val editionId: String) {

    suspend operator fun invoke() =
        if (repository.localDataSource.count().first() >= repository.offlineLimit) {
            repository.offlineLimitState
        } else {
            repository.networkDataSource.syncEdition(editionId).onSuccessSuspending {
                EditionComicsSyncer(
                    repository,
                    editionId
                ).invoke(it)
            }
        }
}
