package app.prefetch

import android.content.Context
import app.comic2.ComicRepository
import app.privovan.result.Success
import coil3.ImageLoader
import coil3.request.ImageRequest
import comic.ComicDataResponseMapper
import kotlinx.coroutines.launch
import ui.text.ClosableScope

/**
 * Loads a page of comics' cover images ahead into the image loader's cache (used by the comic
 * overview's calls): [prefetch] takes the page that the list is about to ask for and enqueues each
 * comic's image; [close] stops what it is still doing.
 */
class ComicPrefetcher(
    private val context: Context,
    private val repository: ComicRepository,
    private val imageLoader: ImageLoader,
    private val scope: ClosableScope,
) : AutoCloseable {
    fun prefetch(tags: String?, offset: Int, limit: Int, sortCode: String) {
        scope.launch(scope.first) {
            val page = repository.getComicPage(tags, offset, limit, sortCode, false)
            ((page as? Success<*>)?.data as? ComicDataResponseMapper)?.items?.forEach {
                imageLoader.enqueue(ImageRequest.Builder(context).data(it.imageUrl).build())
            }
        }
    }

    override fun close() = scope.close()
}
