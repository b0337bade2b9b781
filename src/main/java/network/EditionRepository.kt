package network

import app.dispatch6.MultiTypeHandler
import app.edition.repository.EditionApi
import app.privovan.result.Result
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.privovan.result.Loading
import ui.common.UiUtils.Companion.mapResult

/**
 * fetchEdition pairs request kind 2 with mapper index 3. Changing either alone breaks the response
 * cast. remoteRepository holds the edition API and the dispatcher its calls run on; the local
 * repository and the preferences (classes not in the build yet) wait in EditionRepositoryWaiting.kt.
 */
class EditionRepository(
    val remoteRepository: MultiTypeHandler,
) {

    // The editions of a year, as edition list items (the loader's list kind)
    suspend fun getEditions(year: String): Result<*> = EditionPageLoader(this, year, 1).load() as Result<*>

    // The years that have editions, as edition years (mapper 1); a failed call gives the mapped error
    suspend fun getEditionYears(): Result<*> = (withContext(remoteRepository.dispatcher) {
            try {
                (remoteRepository.primary as EditionApi).getEditionYears().mapResponseBody()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.mapExceptionToError()
            }
        }).mapResult(EditionResponseMapper(this, 1)::map)

    // The response is mapped as edition progress
    suspend fun fetchEdition(id: String): Any? =
        (withContext(remoteRepository.dispatcher, RemoteEditionRequest(null, remoteRepository, id, 2)) as Result<*>).mapResult(EditionResponseMapper(this, 3)::map)

    /**
     * The edition [id] for its details screen (used by NorsaLorViewModel): Loading, then the edition (request kind 1) or its mapped error. What series
     * the name says it fetches next, no caller or comment tells: none is fetched.
     */
    fun fetchEditionThenSeries(id: String): Flow<Result<*>> = flow {
        emit(Loading<Any?>())
        emit(withContext(remoteRepository.dispatcher, RemoteEditionRequest(null, remoteRepository, id, 1)) as Result<*>)
    }
}
