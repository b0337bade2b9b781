/*
 * Adapts one of two content sources to ContentCache, chosen by variant: 0 for comics and any other
 * value for items. context, api and client are typed Any and cast on each call. An object of the
 * wrong type for the variant therefore fails with ClassCastException when it is used, not at
 * construction. Both observed flows and sync flows run upstream on dispatcher.
 */
package app.comic

import comicfetch.ComicFetchTask
import app.coroutine.tasks.ContentCache
import fetch.FetchWithRetry
import holder.TaggedHolder
import itemfetch.ItemFetchTask
import itemsync.ItemSyncTransform
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import notifications.DownloadNotifications
import app.dispatch9.TypedHolder
import syncactions.ItemSyncStartAction

class ComicSyncAdapter(
    val context: Any,
    val client: AutoCloseable,
    val extra: Any?,
    val api: Any,
    val dispatcher: CoroutineDispatcher,
    val variant: Int,
) : ContentCache {

    override fun observe(id: String): Flow<*> = when (variant) {
        0 -> {
            val innerFlow = (api as DownloadNotifications).observeComic(id)
            MappedFlow(innerFlow, 0).flowOn(dispatcher)
        }
        else -> {
            val innerFlow = (api as FetchWithRetry).observe(id)
            MappedFlow(innerFlow, 2).flowOn(dispatcher)
        }
    }

    override fun close() {
        when (variant) {
            0 -> {
                (client as EditionDownloader).close()
            }
            else -> {
                (client as EditionDownloader).close()
            }
        }
    }

    override suspend fun sync(id: String, ids: List<String>): Flow<*> = when (variant) {
        0 -> {
            val holder = context as TaggedHolder
            // The fetch finishes on the holder's secondary dispatcher before any flow is built.
            // The network work therefore happens when sync is called, not when the returned flow
            // is collected.
            val result = withContext(holder.secondary as CoroutineDispatcher, ComicFetchTask(null, holder, id, 0))
            val transformed = `is`.n_2.s(`is`.j_2(0, result), SyncResultTransform(null, this, 0))
            `is`.s_2(SyncStartAction(2, null, 0), transformed).flowOn(dispatcher)
        }
        else -> {
            val holder = context as TypedHolder
            // Unlike the comic branch, this one passes ids on to the transform.
            val result = withContext(holder.secondary as CoroutineDispatcher, ItemFetchTask(null, holder, id, 1))
            val transformed = `is`.n_2.s(`is`.j_2(0, result), ItemSyncTransform(null, this, ids, 1))
            `is`.s_2(ItemSyncStartAction(2, null, 12), transformed).flowOn(dispatcher)
        }
    }
}
