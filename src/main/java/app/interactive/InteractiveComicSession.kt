package app.interactive

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import app.dispatch4.QuizzesInComicCache
import app.dispatch4.RepositoryLock
import app.privovan.result.Failure
import app.privovan.result.Result
import app.privovan.result.Success
import app.reader3.ReaderContent
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ResultOf
import ui.text.ClosableScope
import java.util.concurrent.ExecutorService

class InteractiveComicSession(
    val executor: Any,
    val interactionRepository: Provider<*>,
    val buildInteractiveComic: Provider<*>,
    val quizzesUseCase: Provider<*>?,
    val decisionTreeUseCase: Provider<*>,
    val unlockedUseCase: Provider<*>?,
    val tracker: ClosableScope,
) : AutoCloseable {
    val state: MutableStateFlow<ResultOf<*>> = MutableStateFlow(ResultOf.Loading<Nothing>())
    var loadJob: Job? = null
    var saveJob: Job? = null
    var syncJob: Job? = null
    var player: QuizzesInComicCache? = null
    var resetJob: Job? = null
    var resource: Any? = null
    var repositoryLock: RepositoryLock? = null

    /**
     * The scope that loads run in ([tracker], the session's own dispatchers: background first, main
     * second); closing the session cancels it. ReaderModeLoader launches [load] in it.
     */
    val scope: ClosableScope get() = tracker

    /**
     * The decision tree of what is read: the path taken through its choices
     * ([decisionTreeUseCase]). ReaderEventCollector reads and extends it as nodes are reached and
     * pages swiped.
     */
    @Suppress("UNCHECKED_CAST")
    val historyProvider: Provider<ChoiceHistory> get() = decisionTreeUseCase as Provider<ChoiceHistory>

    /**
     * Loads what [mode] names into [state]: a success with the reader's content, or a failure that
     * the screen shows (ReaderModeLoader sets [state] to Loading and starts this in [scope]). The
     * content comes from [interactionRepository], the reader's content source.
     */
    suspend fun load(mode: ReaderMode) {
        state.value = (interactionRepository.get() as ReaderContent).load(mode)
    }

    /**
     * Steps run in order with no guards. An unsupported executor or resource type throws
     * IllegalArgumentException, and the steps after it, such as closing repositoryLock, never run.
     */
    override fun close() {
        // State is reset to Loading first, so observers stop seeing old content before teardown.
        state.value = ResultOf.Loading<Nothing>()
        tracker.close()
        when (val executor: Any = executor) {
            is AutoCloseable -> {
                executor.close()
            }
            is ExecutorService -> {
                executor.shutdown()
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
        player?.close()
        when (val resource: Any? = resource) {
            // A session that never got a resource skips this step.
            null -> {}
            is AutoCloseable -> {
                resource.close()
            }
            is ExecutorService -> {
                resource.shutdown()
            }
            is TypedArray -> {
                resource.recycle()
            }
            is MediaMetadataRetriever -> {
                resource.release()
            }
            is DrmManagerClient -> {
                resource.release()
            }
            is MediaDrm -> {
                resource.release()
            }
            is ContentProviderClient -> {
                resource.release()
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
        repositoryLock?.close()
    }
}

/**
 * Sends a loader's result to a session's [InteractiveComicSession.state], in the form the screen
 * reads (as app.reader3.ReaderContent maps it).
 */
fun MutableStateFlow<ResultOf<*>>.send(result: Result<Any?>) {
    value = when (result) {
        is Success -> ResultOf.Success(result.data)
        is Failure -> ResultOf.Failure(result.errorType)
        else -> ResultOf.Loading<Nothing>()
    }
}
