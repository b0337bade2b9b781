package app.interactive

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import app.auth2.AsyncChannel
import app.auth2.FlowUtils
import app.privovan.result.Loading
import app.dispatch2.ExecutorUtils
import app.dispatch4.QuizzesInComicCache
import app.dispatch4.RepositoryLock
import app.inject.UseCase
import ui.text.ClosableScope
import app.jobs.Job2
import interaction.InteractionResource
import java.util.concurrent.ExecutorService

class InteractiveComicSession(
    val executor: DeveloperLambda,
    val interactionRepository: UseCase,
    val buildInteractiveComic: UseCase,
    val quizzesUseCase: UseCase,
    val decisionTreeUseCase: UseCase,
    val unlockedUseCase: UseCase,
    val tracker: ClosableScope,
) : AutoCloseable {
    val state: AsyncChannel<Any> = FlowUtils.createStateChannel(Loading())
    var loadJob: Job2? = null
    var saveJob: Job2? = null
    var syncJob: Job2? = null
    var player: QuizzesInComicCache? = null
    var resetJob: Job2? = null
    var resource: InteractionResource? = null
    var repositoryLock: RepositoryLock? = null

    /**
     * Steps run in order with no guards. An unsupported executor or resource type throws
     * IllegalArgumentException, and the steps after it, such as closing repositoryLock, never run.
     */
    override fun close() {
        // State is reset to Loading first, so observers stop seeing old content before teardown.
        state.update(null, Loading())
        tracker.close()
        when (val executor: Any = executor) {
            is AutoCloseable -> {
                executor.close()
            }
            is ExecutorService -> {
                ExecutorUtils.shutdown(executor)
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
                ExecutorUtils.shutdown(resource)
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
