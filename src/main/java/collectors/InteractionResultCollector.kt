package collectors

import app.comic.ComicDownloadManager
import dbtasks.OfflineComicTask
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.data.comic.ComicResponse

/**
 * Goes on with an interactive comic's offline storage at each answer of its interactions' load:
 * the comic's pages go in the download queue, as a plain comic's do at once and as an edition's do
 * after its interactions (EditionComicsSyncer). ComicInteractionAction runs it. [kind] is the
 * number its caller gives; nothing reads it.
 */
class InteractionResultCollector(
    val manager: ComicDownloadManager,
    val comic: ComicResponse,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val scope = manager.offlineStore.scope
        scope.launch(scope.coroutineContext, block = OfflineComicTask(manager.offlineStore, comic, null, 7))
    }
}
