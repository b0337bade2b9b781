package app.comic

import app.db.ComicInfoEntity
import app.db.ComicInfoWithPagesAndPanels
import database.ComicInsertTask
import download.state.ReaderCloseable
import app.lazy.TaggedHolder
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
import app.privovan.result.failureOf
import androidx.room.util.performSuspending
import java.io.File
import ui.text.FormattedStringResource
import ui.text.StringResource

/**
 * offlineLimit caps how many comics offline mode may store, and it also fills the limit message.
 */
class ComicDownloadManager(
    val comicStore: TaggedHolder,
    val comicDataSource: DownloadNotifications,
    val comicMapper: Dispatcher,
    val downloadInteractionsUseCase: dagger.Lazy<InteractionsDownloader>,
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
    override suspend fun updateDownloadedComic(comicId: String): Result<*> =
        withContext(dispatcher, ComicRefreshAction(this, comicId, 1))

    override suspend fun offlineMode(comicId: String): Result<*> =
        withContext(dispatcher, ComicRefreshAction(this, comicId, 0))

    /**
     * Closes the interactions downloader first, then the offline store.
     */
    override fun close() {
        downloadInteractionsUseCase.get().close()
        offlineStore.close()
    }

    /**
     * Persists the comic and its pages in the database, keeping the edition already stored for it
     * (a comic downloaded with its edition stays that edition's).
     */
    suspend fun saveComic(comicPages: ComicResponse) {
        val dataSource = comicDataSource
        // Reads the stored row before it is replaced so its edition survives the save. With no
        // stored comic, or an empty flow, the edition is null.
        val activeDownload = dataSource.observeComic(comicPages.id).firstOrNull()
        val editionInfoId = activeDownload?.comic?.editionInfoId
        // The comic mapper's model (Dispatcher.toComic) waits, and the mapping body with it
        // (ComicDownloadManagerWaiting.kt): the response is stored as it comes, its pages in the
        // mapper's folder (its target).
        val comic = comicPages
        // The response fills every field except the edition. The current time is taken at save.
        val comicInfo = ComicInfoEntity(
            comic.id,
            comic.thumbnailUrl,
            comic.totalMediaSize,
            comic.title,
            comic.subtitle,
            comic.description,
            editionInfoId,
            true,
            System.currentTimeMillis(),
            BooleanMapping.isTrue(comic.interactive)
        )
        val pages = PageMapping.toEntities(comic.id, comic.pages, comicMapper.target as File)
        val comicWithPages = ComicInfoWithPagesAndPanels(comicInfo, pages)
        val dao = dataSource.dao
        // The comic and its pages are written together in one insert task.
        performSuspending(dao.database, false, true, ComicInsertTask(dao, comicWithPages, null, 1))
    }
}
