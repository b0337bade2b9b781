/*
 * Keeps downloaded editions in step with the server: syncEdition fetches and stores a new edition
 * unless the offline limit is reached, and updateEdition refreshes one already stored. Both run on
 * the injected dispatcher and hand a successful response to EditionComicsSyncer. That class calls
 * back into saveEdition, the shared downloader and the interactions loader, which are exposed here
 * as internal fields. close shuts down the downloader and the interactions loader.
 */
package app.edition.repository

import app.privovan.result.Alert
import app.privovan.result.Success
import app.comic.EditionDownloader
import app.db.ComicInfoEntity
import app.db.ComicInfoWithPagesAndPanels
import app.db.PageInfoEntity
import app.edition.download.EditionDownloadRepository
import app.edition3.EditionInfoEntity
import app.privovan.result.failureOf
import interactions.InteractionsDownloader
import mapping.BooleanMapping
import mapping.PageMapping
import timber.log.Timber
import java.io.File
import app.edition3.EditionWithComics
import app.result.onSuccessSuspending
import ui.text.FormattedStringResource
import ui.text.StringResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.R
import nl.garnolin.donaldduck.data.edition.EditionResponse

internal class EditionRepository(
    internal val networkDataSource: EditionNetworkDataSource,
    internal val localDataSource: EditionDataSource,
    private val editionMapper: EditionNetworkDataSource,
    internal val client: EditionDownloader,
    internal val downloadInteractionsUseCase: dagger.Lazy<InteractionsDownloader>,
    private val dispatcher: CoroutineDispatcher,
    internal val offlineLimit: Int,
) : EditionDownloadRepository {
    /**
     * Failure returned instead of syncing once the stored count reaches offlineLimit; the limit
     * fills both placeholders of the title string.
     */
    internal val offlineLimitState = failureOf(
        Alert(
            title = FormattedStringResource(R.string.edition_offline_limit_title, listOf(offlineLimit, offlineLimit)),
            description = StringResource(R.string.edition_offline_limit_description)
        )
    )

    /**
     * Maps the response to entities and stores them in one localDataSource call. The cover's image
     * path is folder/coverId/imageFileName: for example, folder /d, cover c1 and file p.jpg give
     * /d/c1/p.jpg, which is the path LocalItemMapper checks to count the cover as downloaded. Each
     * timestamp is read separately at mapping time. The edition is marked interactive when any
     * comic's flag passes BooleanMapping.isTrue.
     */
    internal suspend fun saveEdition(result: EditionResponse) {
        // The edition mapper's model is not in the build: the response is stored as it comes, its
        // pages in the mapper's folder (the mapping body waits in EditionRepositoryWaiting.kt).
        result.let { edition ->
            localDataSource.invoke(
                EditionWithComics(
                    edition = EditionInfoEntity(
                        id = edition.id,
                        thumbnailUrl = edition.thumbnailUrl,
                        totalMediaSize = edition.totalMediaSize,
                        title = edition.title,
                        subtitle = edition.subtitle,
                        description = edition.description,
                        cover = PageInfoEntity(
                            edition.cover.id,
                            edition.id,
                            edition.cover.mediaPackage.id,
                            edition.cover.mediaPackage.url,
                            File(File(editionMapper.folder, edition.cover.id), edition.cover.imageFileName).path,
                            false
                        ),
                        timestamp = System.currentTimeMillis(),
                        interactive = edition.comics.any { BooleanMapping.isTrue(it.interactive) }
                    ),
                    comics = edition.comics.map { comic ->
                        ComicInfoWithPagesAndPanels(
                            comic = ComicInfoEntity(
                                id = comic.id,
                                thumbnailUrl = comic.thumbnailUrl,
                                totalMediaSize = comic.totalMediaSize,
                                title = comic.title,
                                subtitle = comic.subtitle,
                                description = comic.description,
                                editionInfoId = edition.id,
                                isDownloadedSeparate = false,
                                timestamp = System.currentTimeMillis(),
                                interactive = BooleanMapping.isTrue(comic.interactive)
                            ),
                            pages = PageMapping.toEntities(comic.id, comic.pages, editionMapper.folder)
                        )
                    }
                )
            )
        }
    }

    /**
     * Moves to the dispatcher and delegates to EditionSyncTask, which checks the offline limit
     * before any network call.
     */
    override suspend fun syncEdition(editionId: String) = withContext(dispatcher) {
        EditionSyncTask(
            repository = this@EditionRepository,
            editionId
        ).invoke()
    }

    override suspend fun updateEdition(editionId: String) = withContext(dispatcher) {
        // Only editions that are already stored locally get updated.
        if (!localDataSource.exists(editionId)) {
            // An edition that was never downloaded counts as a successful no-op.
            return@withContext Success(Unit)
        }
        Timber.d("Updating downloaded Edition with the latest info!")
        // Returns the network result; on success the edition is saved again and its interactions
        // are started, but its files are not downloaded again.
        networkDataSource.syncEdition(editionId).onSuccessSuspending {
            EditionComicsSyncer(
                repository = this@EditionRepository,
                editionId
            ).update(it)
        }
    }

    /**
     * dagger.Lazy.get() creates the interactions downloader if it was never used, so closing may
     * first build it.
     */
    override fun close() {
        downloadInteractionsUseCase.get().close()
        client.close()
    }
}
