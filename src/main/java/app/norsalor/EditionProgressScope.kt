package app.norsalor

import app.privovan.result.Loading
import app.privovan.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.EditionRepository

/**
 * The edition details' reading progress (the view model's scope, used by ObserveStateTask):
 * Loading, then the backend's progress of the edition (EditionRepository.fetchEdition, an
 * EditionProgress) or its mapped error. Nothing keeps the progress on the device, so [force]
 * changes nothing: each load asks the backend.
 */
class EditionProgressScope(private val editionRepository: EditionRepository) {
    fun load(editionId: String, force: Boolean): Flow<Result<*>> = flow {
        emit(Loading<Any?>())
        emit(editionRepository.fetchEdition(editionId) as Result<*>)
    }
}
