package app.comic2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.dispatch6.MultiTypeHandler
import app.privovan.result.Result
import util.ResultUtilsHolder
import comic.ComicDataResponseMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import comic.ComicProgress
import app.privovan.result.Loading

/**
 * The comics' remote data source: network holds the comic API and the dispatcher its calls run on.
 * Its comic mapper (app.dispatch2.Dispatcher) and file store (storage.LocalStore), classes not in
 * the build yet, wait in ComicRepositoryWaiting.kt with what reads them.
 */
class ComicRepository(val network: MultiTypeHandler) {
    suspend fun loadComic(key: String): Any? {
        // Requests progress for key (mode 1) on the network dispatcher and maps a success into
        // ComicProgress.
        val response = withContext(
            network.dispatcher as CoroutineDispatcher,
            ParsingRequestCoroutine(1, network, key)
        ) as Result<*>
        return ResultUtilsHolder.mapSuccess(response, ComicMappingCoroutine(2, this))
    }

    /**
     * One page of comics with the tags given (size comics from index on, in order), only unread
     * ones when unreadOnly is set: the list and its ordering options. The comics view model asks
     * for it; ComicLoadCoroutine is its body.
     */
    suspend fun getComicPage(tags: String?, index: Int, size: Int, order: String, unreadOnly: Boolean): Any? =
        ComicLoadCoroutine(this, tags.orEmpty(), index, size, order, unreadOnly).invoke()

    /**
     * The same page as a flow of its result (used by the
     * comic overview's load of further pages).
     */
    fun getComics(tags: String?, index: Int, size: Int, order: String, unreadOnly: Boolean): Flow<Result<ComicDataResponseMapper>> =
        flow { emit(getComicPage(tags, index, size, order, unreadOnly) as Result<ComicDataResponseMapper>) }

    /**
     * The comic's reading progress as the comic details observe it (used by
     * ComicDetailsLoadCoroutine's call): Loading, then the backend's progress
     * (loadComic). Nothing keeps the progress on the device, so [forceRefresh] changes nothing:
     * each collection asks the backend.
     */
    fun observeProgress(comicId: String, forceRefresh: Boolean): Flow<Result<ComicProgress>> = flow {
        emit(Loading())
        emit(loadComic(comicId) as Result<ComicProgress>)
    }
}
