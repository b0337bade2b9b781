/*
 * Logs navigation and turns downloaded comic and page responses into page and batch download
 * requests.
 */
package app.ui

import android.util.Log
import app.download2.ItemRequest
import app.download2.PageRequest
import nl.garnolin.donaldduck.data.comic.ComicResponse
import nl.garnolin.donaldduck.data.page.PageResponse

object NavHelper {
    fun logNav(message: String) {
        Log.i("NavController", message)
    }

    fun PageResponse.toPage(): PageRequest {
        return PageRequest(
            id = id,
            url = mediaPackage.url,
            fileDir = id,
            fileName = "archive_${mediaPackage.id}",
            imageFileNames = listOf(imageFileName) + panels.map { it.imageFileName },
        )
    }

    fun ComicResponse.toChunks(
        chunkSize: Int
    ): List<ItemRequest> {
        // chunked needs a chunkSize above zero. For example, 10 pages with chunkSize 4 give three
        // requests of 4, 4 and 2 pages, with ids ending 'chunk 1' to 'chunk 3'. All of them use
        // the comic id as sortId.
        return pages.chunked(chunkSize).mapIndexed { i, chunk ->
            ItemRequest(
                id = "Comic $id, chunk ${i + 1}",
                0,
                sortId = id,
                pages = chunk.map { it.toPage() }
            )
        }
    }
}
