package downloadtasks

import app.comic.EditionDownloader
import app.download2.ItemRequest
import app.ui.NavHelper.toChunks
import app.ui.NavHelper.toPage
import dbtasks.OfflineComicTask
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.donaldduck.data.edition.EditionResponse

/**
 * Puts a stored edition's pages in the download queue, marked as an edition's: its cover (whose
 * file tells the stored edition's cover as downloaded), then each of its comics in chunks of pages,
 * but the comics of [storedComicIds] (EditionDownloader.downloadEdition runs it). [kind] is the
 * number its caller gives.
 */
class EditionDownloadTask(
    val downloader: EditionDownloader,
    val edition: EditionResponse,
    val storedComicIds: List<String>,
    continuation: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cover = ItemRequest("Edition ${edition.id}, cover", 0, edition.id, listOf(edition.cover.toPage()))
        val requests = listOf(cover) + edition.comics.filter { it.id !in storedComicIds }
            .flatMap { it.toChunks(OfflineComicTask.PAGES_PER_REQUEST) }
        downloader.editionStore.enqueueDownloadWork(edition.id, true, requests)
    }
}
