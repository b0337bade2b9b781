package app.sync

import app.auth2.FlowUtils
import app.coroutines.core.CoroutineLauncher
import app.coroutines.core.Job2
import app.database.PuzzleEventSource
import app.database3.CursorUtil
import app.playback.CoreDuration
import app.playback2.Finished
import app.playback2.PlaybackIdle
import app.playback2.PlaybackState
import app.playback2.Playing
import app.playback2.SyncDone
import app.playback2.SyncIdle
import app.telvenix.TelvenixItem
import app.util3.SyncState
import core.time.TimeUnit
import ui.text.ClosableScope

/**
 * Tracks sync state and publishes the matching PlaybackState on stateFlow. Closing this closes the
 * scope.
 */
class DataSyncer(
    val remote: PuzzleEventSource,
        val scope: ClosableScope) : AutoCloseable {

    var requestKey : String? = null
    var forceRefresh = false
    var duration: CoreDuration? = null
    var timeout: Long = 0
    var refreshJob: Job2? = null
    var state: SyncState = SyncIdle

    val stateFlow = FlowUtils.stateFlowOf<PlaybackState>(PlaybackIdle)

    var cachedItems: Any = emptyList<TelvenixItem>()
    var items: List<TelvenixItem> = emptyList()


    fun startLoad() {
        // Launches only when idle, cancelling any earlier job first, so at most one job runs.
        if (state is SyncIdle) {
            refreshJob?.cancel()
            refreshJob = CoroutineLauncher.launch(scope, scope.coroutineContext) {
            }
        }
    }

    override fun close() {
        scope.close()
    }

    fun updateState(syncState: SyncState) {
        val duration = this.duration

        // Without a duration nothing changes: state and stateFlow keep their old values.
        if(duration == null)
            return

        val newState = when(syncState) {
            is SyncIdle -> {
                Playing(items, duration)
            }

            is SyncDone -> {
                @Suppress("UNCHECKED_CAST")
                Finished(duration.endImage, CursorUtil.convertDuration(timeout, TimeUnit.MILLISECONDS), cachedItems as List<TelvenixItem>)
            }
        }

        this.state = syncState
        stateFlow.value = newState
    }

    suspend fun updateItems(list: List<TelvenixItem>) {
        items = list

        // Waits for the remote only when the new list equals the cached one, or a refresh is
        // forced. Then it reports SyncDone.
        if (cachedItems == list || forceRefresh) {
            remote.waitForSync(requestKey, timeout)
            updateState(SyncDone)
        }

    }


}
