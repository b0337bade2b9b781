/*
 * Turns a list of comics into collection view items and emits them as one immutable list. invoke
 * picks the work by mode, and loadItems reads its array argument by position: element 0 is a
 * result holding ids, element 1 the reading progress, and, when source is non-empty, the elements
 * from index 1 on are results of download-state items.
 */
package app.norsalor

import app.buttons.NotDownloadedState as DownloadButtonIdle
import buttons.DownloadButtonLoading
import app.buttons.IconStyle
import app.buttons.TextStyle
import app.analytics.CollectionViewItem
import app.analytics.toViewState
import collectionitems.toCollectionViewItem
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.data.comic.ComicResponse
import app.edition.EditionProgress
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result as ResultOf
import app.privovan.result.Success
import app.ui.ViewState as DownloadButtonState

class CollectionItemsLoader(
    private val source: Any,
    private val editionProgress: List<*>,
    private val mode: Int
) {
    // Mode 0 combines the collection flows into view items, any other mode expands an edition result.
    suspend fun invoke(collector: FlowCollector<Any?>, argument: Any?): Unit = when (mode) {
        // Any argument that is not an array throws a ClassCastException here.
        0 -> loadItems(collector, argument as Array<Any?>)
        // Mode 1, an edition result expanded, waits (CollectionItemsLoaderWaiting.kt).
        else -> Unit
    }

    private suspend fun loadItems(collector: FlowCollector<Any?>, items: Array<Any?>) {
        val result = items.first() as ResultOf<List<String>>
        // A missing or other second element leaves the progress map empty, so each row gets null
        // progress.
        val progress = (items[1] as? EditionProgress)?.comicsProgress ?: emptyMap()
        // An empty source drops the download items, so no row finds a matching item or a Loading
        // entry, and every button stays idle.
        val collectionItems = if ((source as ArrayList<*>).isNotEmpty()) {
            items.toList().subList(1, items.size) as List<ResultOf<CollectionViewItem>>
        } else {
            emptyList()
        }

        val entries = (editionProgress as List<ComicResponse>).map { comic ->
            when (result) {
                is Success -> {
                    val item = collectionItems.filterIsInstance<Success<*>>()
                        .map { it.value as CollectionViewItem }
                        .firstOrNull { it.id == comic.id }
                    // Any Loading entry sets every row's button to loading, ahead of that row's
                    // own state. For example, items [Success(a), Loading] show loading on all
                    // rows. Otherwise the row uses the matching item's state, or idle.
                    val downloadButtonState: DownloadButtonState =
                        if (collectionItems.filterIsInstance<Loading<*>>()
                                .isNotEmpty()
                        ) DownloadButtonLoading else item?.downloadButtonState?.toViewState() ?: DownloadButtonIdle
                    // A comic whose id is in the successful id list gets the icon style; the
                    // others get the text style.
                    comic.toCollectionViewItem(
                        if (result.value.contains(comic.id)) IconStyle else TextStyle,
                        downloadButtonState,
                        progress[comic.id]
                    )
                }

                is Failure -> {
                    val item = collectionItems.filterIsInstance<Success<*>>()
                        .map { it.value as CollectionViewItem }
                        .firstOrNull { it.id == comic.id }
                    // A failed id result still applies the download states but always uses the
                    // text style.
                    comic.toCollectionViewItem(
                        TextStyle,
                        if (collectionItems.filterIsInstance<Loading<*>>()
                                .isNotEmpty()
                        ) DownloadButtonLoading else item?.downloadButtonState?.toViewState() ?: DownloadButtonIdle,
                        progress[comic.id]
                    )
                }

                else -> comic.toCollectionViewItem(downloadProgress = progress[comic.id])
            }
        }

        // Emits once per call, with one entry per comic in the comic list's order.
        collector.emit(entries.toImmutableList())
    }
}
