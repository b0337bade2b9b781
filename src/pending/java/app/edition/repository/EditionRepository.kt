package app.edition.repository

import app.privovan.result.Alert
import app.privovan.result.Success
import app.comic.EditionDownloader
import app.db.ComicInfoEntity
import app.db.ComicInfoWithPagesAndPanels
import app.db.PageInfoEntity
import app.edition.download.EditionDownloadRepository
import app.edition3.EditionInfo
import app.edition3.EditionWithComics
import app.result.failure
import app.result.onSuccessSuspending
import ui.text.FormattedStringResource
import ui.text.StringResource
import app.util.Preferences
import app.util3.isAvailable
import app.util3.toPageInfoEntities
import app.vector.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.R
import nl.garnolin.donaldduck.data.edition.EditionResponse

/**
 * Syncs editions from the network into local storage, with the stored count capped at
 * offlineLimit.
 */
internal class EditionRepository(
    internal val networkDataSource: EditionNetworkDataSource,
    internal val localDataSource: EditionDataSource,
    private val editionMapper: EditionNetworkDataSource,
    internal val client: EditionDownloader,
    internal val downloadInteractionsUseCase: UseCase<ComicDownloader>,
    private val dispatcher: CoroutineDispatcher,
    internal val offlineLimit: Int,
) : EditionDownloadRepository {
    /**
     * Built once per repository. The limit is passed twice, once for each format argument of the
     * title.
     */
    internal val offlineLimitState = failure(
        Alert(
            title = FormattedStringResource(R.string.edition_offline_limit_title, listOf(offlineLimit, offlineLimit)),
            description = StringResource(R.string.edition_offline_limit_description)
        )
    )

    /**
     * Stores the edition and its comics as not yet downloaded. The cover flag is false and each
     * comic has downloaded = false. Every System.currentTimeMillis call is separate, so the stored
     * timestamps can differ slightly.
     */
    internal suspend fun saveEdition(result: EditionResponse) {
        editionMapper.toEditionModel(result).let { edition ->
            localDataSource.invoke(
                EditionWithComics(
                    editionInfo = EditionInfo(
                        id = edition.id,
                        thumbnailUrl = edition.thumbnailUrl,
                        totalMediaSize = edition.totalMediaSize,
                        title = edition.title,
                        subtitle = edition.subtitle,
                        description = edition.description,
                        cover = PageInfoEntity(
                            edition.cover.id,
                            edition.id,
                            edition.cover.imageUrl,
                            edition.cover.thumbnailUrl,
                            edition.cover.mediaUrl,
                            false
                        ),
                        timestamp = System.currentTimeMillis(),
                        offlineAvailable = edition.interactive.isAvailable()
                    ),
                    comics = edition.comics.map { comic ->
                        ComicInfoWithPagesAndPanels(
                            comicInfo = ComicInfoEntity(
                                id = comic.id,
                                thumbnailUrl = comic.thumbnailUrl,
                                totalMediaSize = comic.totalMediaSize,
                                title = comic.title,
                                subtitle = comic.subtitle,
                                description = comic.description,
                                editionId = edition.id,
                                downloaded = false,
                                timestamp = System.currentTimeMillis(),
                                offlineAvailable = comic.interactive.isAvailable()
                            ),
                            panels = toPageInfoEntities(comic.id, comic.pages)
                        )
                    }
                )
            )
        }
    }

    /**
     * Runs on the injected dispatcher. When the offline limit is reached, this returns the limit
     * failure instead of syncing.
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
            // An edition that is not stored counts as a successful no-op, so callers see no error.
            return@withContext Success(Unit)
        }
        Preferences.log("Updating downloaded Edition with the latest info!")
        // Stores the fresh data and starts the interaction download without waiting for it.
        // Edition media is not downloaded again.
        networkDataSource.syncEdition(editionId).onSuccessSuspending {
            EditionComicsSyncer(
                repository = this@EditionRepository,
                editionId
            ).update(it)
        }
    }

    /**
     * Closes both the interaction use case and the edition downloader.
     */
    override fun close() {
        downloadInteractionsUseCase.get().close()
        client.close()
    }
}
