package dbtasks

import app.comic.EditionDownloader
import app.ui.NavHelper.toChunks
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.donaldduck.data.comic.ComicResponse

/**
 * Puts a stored comic's pages in the download queue: its pages in chunks of [PAGES_PER_REQUEST],
 * one DownloadWorker each, through the offline store's download queue helper
 * (ComicInteractionAction runs it). [kind] is the number its caller gives.
 */
class OfflineComicTask(
    val offlineStore: EditionDownloader,
    val comic: ComicResponse,
    continuation: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        offlineStore.editionStore.enqueueDownloadWork(comic.id, false, comic.toChunks(PAGES_PER_REQUEST))
    }

    companion object {
        /** Five pages a worker (a chunk size chosen here). */
        const val PAGES_PER_REQUEST = 5
    }
}
