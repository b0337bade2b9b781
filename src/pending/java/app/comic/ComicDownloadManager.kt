package app.comic

import app.db.ComicInfoEntity
import app.db.ComicInfoWithPagesAndPanels
import database.ComicInsertTask
import app.db.ComicRelationDao
import download.state.ReaderCloseable
import holder.TaggedHolder
import interactions.InteractionsDownloader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import app.dispatch2.Dispatcher
import mapping.BooleanMapping
import mapping.PageMapping
import notifications.DownloadNotifications
import nl.garnolin.donaldduck.data.R
import nl.garnolin.donaldduck.data.comic.ComicResponse
import app.privovan.result.Alert
import app.privovan.result.Failure
import app.privovan.result.Result
import resultutil.failureOf
import ui.text.FormattedStringResource
import ui.text.StringResource

/**
 * offlineLimit caps how many comics offline mode may store, and it also fills the limit message.
 */
class ComicDownloadManager(
    val comicStore: TaggedHolder,
    val comicDataSource: DownloadNotifications,
    val comicMapper: Dispatcher,
    val downloadInteractionsUseCase: am.a_2<InteractionsDownloader>,
    val offlineStore: EditionDownloader,
    val dispatcher: CoroutineDispatcher,
    val offlineLimit: Int,
) : ReaderCloseable {

    /**
     * Built once at construction. offlineLimit fills both format arguments of the title.
     */
    val limitMessage: Failure = failureOf(
        Alert(
            FormattedStringResource(R.string.comic_offline_limit_title, listOf(offlineLimit, offlineLimit)),
            StringResource(R.string.comic_offline_limit_description)
        )
    )

    /**
     * Both entry points run their work on dispatcher, whatever context the caller uses.
     */
    override suspend fun updateDownloadedComic(comicId: String): Result =
        withContext(dispatcher, ComicRefreshAction(this, comicId, 1))

    override suspend fun offlineMode(comicId: String): Result =
        withContext(dispatcher, ComicRefreshAction(this, comicId, 0))

    /**
     * Closes the interactions downloader first, then the offline store.
     */
    override fun close() {
        downloadInteractionsUseCase.get().close()
        offlineStore.close()
    }

    /**
     * Persists the comic and its pages in the database, keeping the thumbnail URL already stored for it.
     */
    suspend fun saveComic(comicPages: ComicResponse) {
        val dataSource = comicDataSource
        // Reads the stored row before it is replaced so its thumbnail URL survives the save. With
        // no stored comic, or an empty flow, the thumbnail is null.
        val activeDownload = dataSource.observeComic(comicPages.id).firstOrNull()
        val thumbnailUrl = activeDownload?.comicInfo?.thumbnailUrl
        val comic = comicMapper.map(comicPages)
        // The mapped response fills every field except the thumbnail. The current time is taken at
        // save.
        val comicInfo = ComicInfoEntity(
            comic.id,
            comic.title,
            comic.number,
            comic.description,
            comic.coverUrl,
            comic.publishDate,
            thumbnailUrl,
            true,
            System.currentTimeMillis(),
            BooleanMapping.isTrue(comic.interactive)
        )
        val pages = PageMapping.toEntities(comic.id, comic.pages)
        val comicWithPages = ComicInfoWithPagesAndPanels(comicInfo, pages)
        val dao = dataSource.dao as ComicRelationDao
        // The comic and its pages are written together in one insert task.
        r3.a_2.m(ComicInsertTask(dao, comicWithPages, null, 1), dao.db)
    }
}
