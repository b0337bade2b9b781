package app.reader3

import app.comic.ComicApi
import app.comic2.ParsingRequestCoroutine
import app.dispatch6.MultiTypeHandler
import app.comic.model.ComicInfo
import app.comic.model.DisplayMode
import app.comic.model.EditionInfo
import app.comic.model.Page
import app.comic.model.TrackEntry
import app.dispatch4.PanelMerger
import app.download2.ItemRequest
import app.download2.PageRequest
import app.edition.repository.EditionApi
import app.interaction.InteractionApi
import app.interaction.mapping.mapInteraction
import app.privovan.result.Failure
import app.privovan.result.Success
import app.quarozo.QuaroZoHelper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.Flow
import app.privovan.result.Unsupported
import app.puzzle2.PuzzleGameLoader
import app.util3.toPageNode
import interaction.ReaderInteractionsMetadata
import java.io.File
import network.fetchEdition
import network.fetchEditionProgress
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.comic.ComicProgressResponse
import nl.garnolin.donaldduck.data.comic.ComicResponse
import nl.garnolin.donaldduck.data.edition.EditionProgressResponse
import nl.garnolin.donaldduck.data.edition.EditionResponse
import nl.garnolin.donaldduck.data.interaction.remote.model.InteractionResponse
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ResultOf

/**
 * The reader's content source (the content loaders wait with ReaderSetupCoroutine): the comic or
 * edition that a reader mode names, from the content API ([comics], [editions]) on [dispatcher],
 * with its pages. A page's image stands where the downloader unpacks its archive: the page's folder
 * in [pagesFolder] (the app's cache folder), so a page not downloaded yet is not available. The
 * reader opens at the mode's start page, else where the reader left off (the backend's reading
 * progress of the comic or edition: its last page read), else at the first page. A comic's or an
 * edition's click areas (its [interactions]: speech bubbles, popups) stand on its pages' panels.
 */
internal class ReaderContent(
    private val comics: ComicApi,
    private val editions: EditionApi,
    private val pagesFolder: File,
    private val dispatcher: CoroutineDispatcher,
    private val downloads: QuaroZoHelper,
    private val interactions: InteractionApi,
    private val puzzleGameLoader: PuzzleGameLoader,
) {
    /**
     * Queues the archives of [pages] of [info] for DownloadWorker, as the offline use cases queue an
     * item's pages (the download queue helper: ahead of what waits, in their order, each request
     * tried again as the retrying downloader does), each page its own request, so that a refused
     * archive fails its page alone; the download work's infos, each time they change.
     */
    fun download(info: TrackEntry, pages: List<Page>): Flow<List<WorkInfo>> {
        downloads.enqueueDownloadWork(info.id, info is EditionInfo, pages.map { ItemRequest("Reader ${info.id}, ${it.id}", 0, info.id, listOf(it.toRequest())) })
        return (downloads.first as WorkManager).getWorkInfosByTagFlow("DOWNLOAD_WORK_TAG")
    }

    /** The page's archive request, as NavHelper.toPage makes it from the page's response. */
    private fun Page.toRequest() = PageRequest(
        id = id,
        url = mediaPackageUrl,
        fileDir = id,
        fileName = "archive_$mediaPackageId",
        imageFileNames = listOf(File(imageFilePath).name) + panels.map { File(it.subtitle).name },
    )

    suspend fun load(mode: ReaderMode): ResultOf<ReaderInteractionsMetadata> {
        val result = withContext(dispatcher) {
            when (mode) {
                is ReaderMode.Comic -> ParsingRequestCoroutine(0, MultiTypeHandler(comics), mode.id).invoke(this)
                is ReaderMode.Edition -> fetchEdition(MultiTypeHandler(editions), mode.id)
                // A recommendation names a tag, whose reading waits with the recommendation loader.
                is ReaderMode.Recommendation -> Failure(Unsupported)
            }
        }
        return when (result) {
            is Success<*> -> {
                val info = when (val content = result.data) {
                    is EditionResponse -> EditionInfo(
                        content.id, content.thumbnailUrl, content.totalMediaSize, content.title,
                        content.subtitle, content.description, DisplayMode.NONE,
                        content.comics.map { it.toInfo() }, content.cover.toPageNode(pagesFolder.path), null,
                    ).withInteractions()
                    else -> (content as ComicResponse).toInfo().withInteractions()
                }
                ResultOf.Success(ReaderInteractionsMetadata(readerInfo = info, lastPageId = mode.startPageId ?: lastReadPageId(mode)))
            }
            is Failure -> ResultOf.Failure(result.errorType)
            else -> ResultOf.Loading()
        }
    }

    /** The last page read of what [mode] names, from its reading progress; null when there is none to be had. */
    private suspend fun lastReadPageId(mode: ReaderMode): String? = withContext(dispatcher) {
        when (val progress = (when (mode) {
            is ReaderMode.Comic -> ParsingRequestCoroutine(1, MultiTypeHandler(comics), mode.id).invoke(this)
            is ReaderMode.Edition -> fetchEditionProgress(MultiTypeHandler(editions), mode.id)
            is ReaderMode.Recommendation -> null
        } as? Success<*>)?.data) {
            is ComicProgressResponse -> progress.lastReadPageId
            is EditionProgressResponse -> progress.lastReadPageId
            else -> null
        }
    }

    /**
     * The comic with its interactions' click areas on its panels, merged as the interactive session
     * merges them (PanelMerger; with no decision path taken, the pages stay in their order); a comic
     * whose interactions can't be had keeps its pages as they are.
     */
    private suspend fun ComicInfo.withInteractions(): ComicInfo = withContext(dispatcher) {
        val response = try { interactions.getComicInteractions(getId()).body() } catch (e: Exception) { if (e is CancellationException) throw e; null }
        val interaction = response?.let { mapInteraction(it, puzzleGameLoader) } ?: return@withContext this@withInteractions
        copy(pages = PanelMerger.mergePanels(emptyList(), pages, interaction.interactions, interaction.clickAreas, arrayListOf()))
    }

    /**
     * The edition with its interactions' click areas on its cover's and comics' panels: its comics'
     * interactions as one (as the edition fetch flattens them), merged as the interactive session
     * merges an edition's (the cover as a one-page list); an edition whose interactions can't be
     * had keeps its pages as they are. The flatten is a copy of the waiting app/interaction
     * InteractionRepository's edition fetch; it goes when that comes in.
     */
    private suspend fun EditionInfo.withInteractions(): EditionInfo = withContext(dispatcher) {
        val all = try { interactions.getEditionInteractions(getId()).body() } catch (e: Exception) { if (e is CancellationException) throw e; null }
            ?.interactions?.map { it.interactions } ?: return@withContext this@withInteractions
        val interaction = mapInteraction(InteractionResponse(all.flatMap { it.decisions }, all.flatMap { it.interactions }, all.flatMap { it.clickAreas }), puzzleGameLoader)
        val merge = { pages: List<Page> -> PanelMerger.mergePanels(emptyList(), pages, interaction.interactions, interaction.clickAreas, arrayListOf()) }
        copy(cover = merge(listOf(cover)).firstOrNull() ?: cover, comics = comics.map { it.copy(pages = merge(it.pages).ifEmpty { it.pages }) })
    }

    private fun ComicResponse.toInfo() = ComicInfo(
        id, thumbnailUrl, totalMediaSize, title, subtitle, description, DisplayMode.NONE,
        pages.map { it.toPageNode(pagesFolder.path) },
    )
}
