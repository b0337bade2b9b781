/*
 * Runs after a comic is fetched: it stores the response through saveComic, then starts the
 * follow-up download its variant calls for. Variant 0 comes from offlineMode and always starts a
 * follow-up. Variant 1 comes from updateDownloadedComic and starts one only for interactive
 * comics.
 */
package app.comic

import collectors.InteractionResultCollector
import dbtasks.OfflineComicTask
import interactiontasks.InteractionDownloadTask
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.data.comic.ComicResponse

class ComicInteractionAction(
    val manager: ComicDownloadManager,
    val comicId: String,
    val variant: Int,
) : suspend (ComicResponse) -> Unit {
    override suspend fun invoke(comicPages: ComicResponse) {
        when (variant) {
            0 -> {
                manager.saveComic(comicPages)

                // A null interactive flag counts as not interactive. Only this branch collects its
                // result in place, so it suspends until the interactions flow ends; the other
                // branches launch a task and return.
                if (comicPages.interactive == true) {
                    val interactionsResult = manager.downloadInteractionsUseCase.get().load(comicId, false)
                    interactionsResult.collect(InteractionResultCollector(manager, comicPages, 2))
                } else {
                    val offlineStore = manager.offlineStore
                    val scope = offlineStore.scope
                    scope.launch(scope.coroutineContext, block = OfflineComicTask(offlineStore, comicPages, null, 7))
                }
            }
            else -> {
                manager.saveComic(comicPages)

                if (comicPages.interactive == true) {
                    val downloader = manager.downloadInteractionsUseCase.get()
                    val scope = downloader.scope
                    scope.launch(scope.coroutineContext, block = InteractionDownloadTask(downloader, comicId, false, null))
                }
            }
        }
    }
}
