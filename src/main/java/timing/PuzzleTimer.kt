package timing

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The time a puzzle is played (used by the telvenix view model). It counts while its job runs
// (start(); the caller cancels and clears the job to pause it) and stops for good when closed.
class PuzzleTimer(dispatcher: CoroutineDispatcher) : AutoCloseable {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /** The time counted so far. */
    var elapsed: Duration = Duration.ZERO

    var job: Job? = null

    /** Counts on, a second at a time, unless it counts already. */
    fun start() {
        if (job?.isActive == true) return
        job = scope.launch {
            while (true) {
                delay(1.seconds)
                elapsed += 1.seconds
            }
        }
    }

    /** Counts from zero again. */
    fun reset() {
        elapsed = Duration.ZERO
    }

    override fun close() {
        scope.cancel()
        job = null
    }
}
