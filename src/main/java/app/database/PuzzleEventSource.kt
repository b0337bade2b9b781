package app.database

import app.reader3.EventLiveData
import androidx.room.withTransaction
import app.puzzle.PuzzleDetails
import app.download2.ItemRequest
import app.download2.PageRequest
import app.download2.UrlApi
import app.files.FileHolder
import kotlinx.coroutines.sync.withLock
import storage.BirthdayScheduler
import app.privovan.result.Failure
import app.privovan.result.GenericError
import app.privovan.result.Result
import app.privovan.result.Success
import app.profile2.ProfileRepository
import clock.ClockUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import java.io.File
import java.io.IOException

/**
 * Records the puzzles a user solved, with the time each took (in milliseconds), so the puzzle
 * screens can tell a puzzle was done. Built with the profile database's events DAO, a solve is
 * stored there as a COMPLETED_PUZZLE event of the selected profile (its duration the time taken).
 */
open class PuzzleEventSource {
    var clock: ClockUtils? = null
    var eventStore: EventStore? = null
    var messageBus: Any? = null
    var profileRepository: ProfileRepository? = null

    /** The solve recorder the data module builds: the events DAO and the profiles it records for. */
    constructor(
        clock: ClockUtils,
        eventStore: EventStore,
        messageBus: Any?,
        profileRepository: ProfileRepository,
        dispatcher: CoroutineDispatcher,
    ) {
        this.clock = clock
        this.eventStore = eventStore
        this.messageBus = messageBus
        this.profileRepository = profileRepository
        this.dispatcher = dispatcher
    }

    open suspend fun submitTime(puzzleId: String, timeMillis: Long) {
        val store = eventStore ?: return
        val profiles = profileRepository ?: return
        withContext(dispatcher ?: return) {
            // No event is stored unless a profile is selected.
            val profileId = profiles.getSelectedProfile()?.id ?: return@withContext
            store.database.withTransaction {
                val event = EventsEntity(0, puzzleId, "COMPLETED_PUZZLE", timeMillis, ClockUtils.now(), profileId)
                // A puzzle solved again keeps its one event, with the latest time.
                val existing = store.find(puzzleId, profileId)
                if (existing == null) store.insert(event) else store.update(event.copy(id = existing.id))
            }
        }
    }

    /**
     * The instructions of the puzzle being played, as its screen's instructions popup shows them:
     * its title and its text.
     */
    val liveData = EventLiveData<Pair<String?, String?>>()

    private var instructions: Pair<String?, String?>? = null

    /** Publishes the instructions once for each puzzle: a game publishes its state every second. */
    fun updateInstructions(details: PuzzleDetails) {
        val next = details.title to details.resource
        if (next != instructions) {
            instructions = next
            liveData.postValue(next)
        }
    }

    /** Records the solve of puzzleId; an unknown puzzle (null id) is not recorded. */
    open suspend fun waitForSync(puzzleId: String?, timeMillis: Long) {
        submitTime(puzzleId ?: return, timeMillis)
    }

    // A second class of this name is merged in here: the page downloader that
    // RetryingDownloader, the app/files continuations and WorkerFactory kind 1 use. Its members
    // follow. WorkerFactory kind 1 builds it from the page url api, the downloads' app.files.FileHolder
    // (a lock and the context the files are written in) and the folder the pages are stored under
    // (storage.BirthdayScheduler: the cache folder, where the cleanups look).
    private var urlApi: UrlApi? = null
    private var fileHolder: FileHolder? = null
    private var storage: BirthdayScheduler? = null
    private var dispatcher: CoroutineDispatcher? = null

    constructor()

    constructor(urlApi: UrlApi, fileHolder: FileHolder, storage: BirthdayScheduler, dispatcher: CoroutineDispatcher) {
        this.urlApi = urlApi
        this.fileHolder = fileHolder
        this.storage = storage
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
        val files = fileHolder!!
        // One download at a time writes and unpacks into the page folders.
        return files.store.withLock {
            withContext(files.file.context) {
                val filesDir = storage!!.cacheDir()
                val file = File(filesDir, page.fileName)
                file.parentFile?.mkdirs()
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                val folder = unzipFile(file, File(filesDir, page.fileDir))
                file.delete()
                if (page.imageFileNames.all { File(folder, it).isFile }) folder else null
            }
        }
    }

    /** Unpacks [file] into [folder]; a broken archive throws ZipException to the caller. */
    @Throws(ZipException::class)
    fun unzipFile(file: File, folder: File): File {
        folder.mkdirs()
        ZipFile(file).use { it.extractAll(folder.path) }
        return folder
    }
}
