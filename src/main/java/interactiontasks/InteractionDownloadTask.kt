package interactiontasks

import interactions.InteractionsDownloader
import kotlinx.coroutines.CoroutineScope

/**
 * Loads a comic's (or edition's) interactions again, without anyone waiting for them
 * (ComicInteractionAction's refresh).
 */
class InteractionDownloadTask(
    val downloader: InteractionsDownloader,
    val id: String,
    val isEdition: Boolean,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        downloader.load(id, isEdition).collect {}
    }
}
