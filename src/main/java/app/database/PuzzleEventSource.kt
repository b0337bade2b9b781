package app.database

import app.download2.ItemRequest
import app.download2.PageRequest
import app.download2.UrlApi
import app.privovan.result.Failure
import app.privovan.result.GenericError
import app.privovan.result.Result
import app.privovan.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import java.io.File
import java.io.IOException

/**
 * Records the puzzles a user solved, with the time each took (in milliseconds), so the puzzle
 * screens can tell a puzzle was done.
 */
open class PuzzleEventSource {
    private val solvedTimes = LinkedHashMap<String, Long>()

    open suspend fun submitTime(puzzleId: String, timeMillis: Long) {
        synchronized(solvedTimes) { solvedTimes[puzzleId] = timeMillis }
    }

    /** Records the solve of puzzleId; an unknown puzzle (null id) is not recorded. */
    open suspend fun waitForSync(puzzleId: String?, timeMillis: Long) {
        submitTime(puzzleId ?: return, timeMillis)
    }

    fun solvedTime(puzzleId: String): Long? = synchronized(solvedTimes) { solvedTimes[puzzleId] }

    // The first commit holds a second class under this name: the page downloader that
    // RetryingDownloader, the app/files continuations and WorkerFactory kind 1 use. Its members
    // follow. WorkerFactory kind 1 builds it from the page url api, an app.files.FileHolder (whose
    // parts, semaphore.IdSet and app.jobs.CoroutineContextHolder, no file of the first commit holds)
    // and a birthday.BirthdayScheduler (which no file holds either); until they are written the
    // folder that the pages are stored under is given directly.
    private var urlApi: UrlApi? = null
    private var filesDir: File? = null
    private var dispatcher: CoroutineDispatcher? = null

    constructor()

    constructor(urlApi: UrlApi, filesDir: File, dispatcher: CoroutineDispatcher) {
        this.urlApi = urlApi
        this.filesDir = filesDir
        this.dispatcher = dispatcher
    }

    /**
     * Downloads every page archive of [download] and unpacks it into the page's folder. Success
     * carries the folders; the first page that fails gives a Failure (no exception), so that the
     * retrying downloader tries the whole item again.
     */
    suspend fun downloadItem(download: ItemRequest): Result<List<File>> = withContext(dispatcher!!) {
        try {
            val folders = ArrayList<File>()
            for (page in download.pages) {
                folders.add(downloadAndUnzip(page) ?: return@withContext Failure(GenericError(page.id)))
            }
            Success(folders)
        } catch (e: IOException) {
            Failure(GenericError(e.message))
        }
    }

    /**
     * Fetches the archive of [page] to its file, unpacks it into the page's folder and deletes the
     * archive. Null when the server refuses the archive or an image the page names is missing
     * from it.
     */
    suspend fun downloadAndUnzip(page: PageRequest): File? {
        val response = urlApi!!.fetch(page.url)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            response.errorBody()?.close()
            return null
        }
        val file = File(filesDir, page.fileName)
        file.parentFile?.mkdirs()
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        val folder = unzipFile(file, File(filesDir, page.fileDir))
        file.delete()
        return if (page.imageFileNames.all { File(folder, it).isFile }) folder else null
    }

    /** Unpacks [file] into [folder]; a broken archive throws ZipException to the caller. */
    @Throws(ZipException::class)
    fun unzipFile(file: File, folder: File): File {
        folder.mkdirs()
        ZipFile(file).use { it.extractAll(folder.path) }
        return folder
    }
}
