package network

import app.dispatch6.MultiTypeHandler
import app.privovan.result.Result
import kotlinx.coroutines.withContext
import util.ResultUtilsHolder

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

    // The response is mapped as edition progress
    suspend fun fetchEdition(id: String): Any? =
        ResultUtilsHolder.mapSuccess(
            withContext(remoteRepository.dispatcher, RemoteEditionRequest(null, remoteRepository, id, 2)) as Result<*>,
            EditionResponseMapper(this, 3)::map
        )
}
