package app.comic2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.dispatch2.Dispatcher
import network.NetworkHolder
import outcome.Outcome
import storage.LocalStore
import util.ResultUtilsHolder

class ComicRepository(val network: NetworkHolder, val comicMapper: Dispatcher, val fileStore: LocalStore) {
    suspend fun loadComic(key: String): Any? {
        // Requests progress for key (mode 1) on the network dispatcher and maps a success into
        // ComicProgress.
        val response = withContext(
            network.dispatcher as CoroutineDispatcher,
            ParsingRequestCoroutine(1, network, key)
        ) as Outcome
        return ResultUtilsHolder.mapSuccess(response, ComicMappingCoroutine(2, this))
    }
}
