/*
 * Loads one page of comics by running FetchComicCoroutine on the network holder's dispatcher,
 * casting its output to Result, and mapping a success through mode 1 of ComicMappingCoroutine into
 * the list with its ordering options.
 */
package app.comic2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.privovan.result.Result
import util.ResultUtilsHolder

class ComicLoadCoroutine(private val repository: ComicRepository, private val profileId: String, private val page: Int, private val pageSize : Int,  private val sortOrder: String, private val forceRefresh : Boolean) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        val network = repository.network
        val response = withContext(
            network.dispatcher as CoroutineDispatcher,
            FetchComicCoroutine(forceRefresh, network, profileId, page, pageSize, sortOrder)
        ) as Result<*>
        return ResultUtilsHolder.mapSuccess(response, ComicMappingCoroutine(1, repository))
    }
}
