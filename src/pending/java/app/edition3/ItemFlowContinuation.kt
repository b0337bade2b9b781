/*
 * Runs the database work that loads comic and page relations for a comic handler, one transaction
 * per step, through the item's loader and dao.
 */
package app.edition3

import app.achievements.AchievementsRepository
import app.coroutines.ContinuationTask
import app.database3.runInTransaction
import app.database3.withTransaction
import app.db.ComicLoadContinuation
import app.db.ComicRelationDao
import kotlinx.coroutines.sync.withLock
import providers.OkHttpClientProvider

internal class ItemFlowContinuation {
    suspend fun loadComicRelations(item: OkHttpClientProvider, comic: ComicHandler) {
        // item.loader must be an EditionRelationLoader, or this cast throws ClassCastException.
        val cacheUpdater = item.loader as EditionRelationLoader
        val listener = comic.listener
        // Variant 1 runs the comic cache's handle on the listener entity before any per-item work
        // begins.
        runInTransaction(cacheUpdater.database, false, true, ConnectionCallback(cacheUpdater, listener, 1))

        // remove hidden comics
        comic.items.filter { !it.comicInfo.isHidden }.forEach { subComic ->
            val dao = item.dao as ComicRelationDao
            // Each kept item gets its own transaction, with continuation variant 0.
            withTransaction(ComicLoadContinuation(dao, subComic, null, 0), dao.database)
        }
    }

    suspend fun loadPageRelations(item: OkHttpClientProvider, comic: ComicHandler) {
        val cacheUpdater = item.loader as EditionRelationLoader
        // Unlike loadComicRelations, this filters nothing: every item, hidden ones included, runs
        // with continuation variant 1 after the loader task.
        withTransaction(ContinuationTask(cacheUpdater, comic, null, 19), cacheUpdater.database)
        comic.items.forEach { subComic ->
            val dao = item.dao as ComicRelationDao
            withTransaction(ComicLoadContinuation(dao, subComic, null, 1), dao.database)
        }
    }

    // runs the block while holding the repository's lock, releasing it on failure too
    suspend fun <T> AchievementsRepository.withPendingIds(block: suspend () -> T): T =
        pendingIds.withLock { block() }
}
