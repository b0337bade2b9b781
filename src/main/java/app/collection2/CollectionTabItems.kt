package app.collection2

import androidx.room.util.performSuspending
import app.analytics.CollectionViewItem
import app.collection3.CollectionRepository
import app.db.ComicRelationDao
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.util3.DownloadedState
import app.util3.FavouriteState
import app.util3.NotDownloadedState
import collection.CollectionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import nl.garnolin.donaldduck.domain.result.ResultOf
import ui.text.NoneText

/**
 * The rows of a collection tab, for the collection that [kind] lists (its tab view model starts
 * the repository's fetch, whose items the repository keeps in its flows): the favourites are the
 * backend collection's comics (collectionsFlow) and editions (editionsFlow), their favourite
 * buttons filled; the downloads are the comics downloaded on their own and the editions in the
 * downloads database, newest first, with no favourite button. A load that fails shows its error (an
 * empty collection: Empty); one still loading, loading.
 */
internal class CollectionTabItems(private val repository: CollectionRepository, private val kind: CollectionKind) {

    fun items(): Flow<ResultOf<List<CollectionViewItem>>> = when (kind) {
        CollectionKind.FAVOURITE_COMICS -> repository.collectionsFlow.map { favourites(it) }
        CollectionKind.FAVOURITE_EDITIONS -> repository.editionsFlow.map { favourites(it) }
        // Both lists, merged (ResultMerger.mergeAndSort: loading
        // wins; one side failing leaves the other's items; both sorted by their timestamps).
        CollectionKind.FAVOURITE_ALL -> combine(repository.collectionsFlow, repository.editionsFlow) { comics, editions -> favourites(ResultMerger.mergeAndSort(comics, editions)) }
        CollectionKind.DOWNLOADED_COMICS -> downloaded(comics = true, editions = false)
        CollectionKind.DOWNLOADED_EDITIONS -> downloaded(comics = false, editions = true)
        CollectionKind.DOWNLOADED_ALL -> downloaded(comics = true, editions = true)
    }

    /**
     * The downloads, listed again each time the downloads database's comics or editions change (a
     * removal takes the row away).
     */
    private fun downloaded(comics: Boolean, editions: Boolean) = (repository.configStore.primary as ComicRelationDao).database
        .invalidationTracker.createFlow("comics", "editions").map { shown(downloads(comics, editions)) }

    private fun favourites(result: Result<*>): ResultOf<List<CollectionViewItem>> = when (result) {
        is Loading<*> -> ResultOf.Loading()
        is Failure -> ResultOf.Failure(result.errorType)
        else -> shown(((result as Success<*>).data as List<*>).map { (it as CollectionItem).toViewItem() })
    }

    /** An empty collection is the Empty error, which the tab shows as the collection's empty state. */
    private fun shown(items: List<CollectionViewItem>): ResultOf<List<CollectionViewItem>> =
        if (items.isEmpty()) ResultOf.Failure(Empty) else ResultOf.Success(items)

    private fun CollectionItem.toViewItem() = CollectionViewItem(
        id = id,
        title = title,
        pageCount = pageCount,
        imageUrl = imageUrl,
        downloadButtonState = NotDownloadedState,
        favouriteButtonState = FavouriteState.Favourited,
        expirationLabel = expirationLabel,
        downloadable = downloadable,
        progress = progress,
        lastReadPageId = lastReadPageId,
        isEdition = isEdition,
    )

    private suspend fun downloads(comics: Boolean, editions: Boolean): List<CollectionViewItem> {
        val dao = repository.configStore.primary as ComicRelationDao
        val rows = ArrayList<Pair<Long, CollectionViewItem>>()
        performSuspending(dao.database, true, false) { connection ->
            if (comics) {
                connection.prepare("SELECT id, thumbnail_url, title, timestamp, (SELECT COUNT(*) FROM pages WHERE comic_info_id = comics.id) FROM comics WHERE is_downloaded_separately = ?").use { statement ->
                    statement.bindLong(1, 1)
                    while (statement.step()) rows.add(statement.getLong(3) to download(statement.getText(0), statement.getText(2), statement.getText(1), statement.getLong(4).toInt(), statement.getLong(3), false))
                }
            }
            if (editions) {
                connection.prepare("SELECT id, thumbnail_url, title, timestamp, (SELECT COUNT(*) FROM pages WHERE comic_info_id IN (SELECT id FROM comics WHERE edition_info_id = editions.id)) FROM editions").use { statement ->
                    while (statement.step()) rows.add(statement.getLong(3) to download(statement.getText(0), statement.getText(2), statement.getText(1), statement.getLong(4).toInt(), statement.getLong(3), true))
                }
            }
        }
        return rows.sortedByDescending { it.first }.map { it.second }
    }

    private fun download(id: String, title: String, imageUrl: String, pageCount: Int, timestamp: Long, isEdition: Boolean) = CollectionViewItem(
        id = id,
        title = title,
        pageCount = pageCount,
        imageUrl = imageUrl,
        downloadButtonState = DownloadedState(timestamp),
        favouriteButtonState = FavouriteState.FavouriteUnavailable,
        expirationLabel = NoneText,
        downloadable = true,
        progress = 0,
        lastReadPageId = null,
        isEdition = isEdition,
    )
}
