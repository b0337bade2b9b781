/*
 * Holds what an edition download needs, along with the ClosableScope its tasks run on.
 * downloadEdition launches an EditionDownloadTask on that scope, and close closes that same scope
 * in both variants. ComicDownloadManager.close and ComicSyncAdapter.close both end up here.
 */
package app.comic

import assets.AssetClient
import app.quarozo.QuaroZoHelper
import downloadtasks.EditionDownloadTask
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.data.edition.EditionResponse
import app.dispatch9.TypedHolder
import ui.text.ClosableScope

class EditionDownloader(
    val editionStore: QuaroZoHelper,
    val assetClient: AssetClient,
    val syncRepository: TypedHolder,
    val scope: ClosableScope,
    val variant: Int,
) : AutoCloseable {

    override fun close() {
        when (variant) {
            0 -> {
                scope.close()
            }
            else -> {
                scope.close()
            }
        }
    }

    companion object {
        /** Starts downloading the given edition on the downloader's scope. */
        @JvmStatic
        fun downloadEdition(downloader: EditionDownloader, editionMeta: EditionResponse) {
            val scope = downloader.scope
            // The launch returns at once, so the caller learns nothing about the download's
            // outcome from this call.
            scope.launch(scope.coroutineContext, block = EditionDownloadTask(downloader, editionMeta, emptyList(), null, 13))
        }
    }
}
