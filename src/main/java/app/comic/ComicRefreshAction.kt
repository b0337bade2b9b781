/*
 * Carries out ComicDownloadManager's two entry points on its dispatcher: variant 0 for offlineMode
 * and any other value for updateDownloadedComic. Both fetch the comic through comicStore on its
 * secondary dispatcher and pass the result to ComicInteractionAction with the same variant number.
 * They differ only in the database check made before the fetch.
 */
package app.comic

import comicfetch.ComicFetchTask
import androidx.room.coroutines.createFlow
import timber.log.Timber
import dbtasks.ComicCountQuery
import app.coroutines.DatabaseQueryAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.privovan.result.Result
import app.privovan.result.Success
import resultutil.mapSuccess

class ComicRefreshAction(
    val manager: ComicDownloadManager,
    val comicId: String,
    val variant: Int,
) : suspend (CoroutineScope) -> Result<*> {
    override suspend fun invoke(scope: CoroutineScope): Result<*> {
        return when (variant) {
            0 -> {
                val dataSource = manager.comicDataSource
                val dao = dataSource.dao
                // Only the first value of the count flow is read, so the limit is checked once per
                // call and not watched.
                val downloadCount: Int = createFlow(dao.database, false, arrayOf("comics"), ComicCountQuery(12))
                    .flowOn(dataSource.dispatcher)
                    .first()
                // With offlineLimit 10 and 10 comics counted, the request is refused with
                // limitMessage before any network fetch.
                if (downloadCount >= manager.offlineLimit) {
                    return manager.limitMessage
                }

                val comicStore = manager.comicStore
                val res: Result<*> = withContext(
                    comicStore.secondary as CoroutineDispatcher,
                    ComicFetchTask(null, comicStore, comicId, 0)
                )
                res.mapSuccess(ComicInteractionAction(manager, comicId, 0))
            }
            else -> {
                val dataSource = manager.comicDataSource
                val dao = dataSource.dao
                // Blocks until the database answers. A comic that is not downloaded ends as
                // Success(Unit) with no fetch, so an update does nothing for it.
                val isDownloaded: Boolean = androidx.room.util.performBlocking(dao.database, true, false, DatabaseQueryAction(comicId, 5)) as Boolean
                if (!isDownloaded) {
                    return Success(Unit)
                }

                Timber.d("Updating downloaded Comic with the latest info!")
                val comicStore = manager.comicStore
                val res: Result<*> = withContext(
                    comicStore.secondary as CoroutineDispatcher,
                    ComicFetchTask(null, comicStore, comicId, 0)
                )
                res.mapSuccess(ComicInteractionAction(manager, comicId, 1))
            }
        }
    }
}
