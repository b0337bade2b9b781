/*
 * Runs a once-per-second loop that, while the sync state is SyncIdle, adds 1000 ms to timeout and
 * republishes a Playing state on stateFlow. updateItems stores the latest list and, when it equals
 * cachedItems or forceRefresh is set, waits on the remote and then switches to SyncDone. That
 * publishes Finished with the elapsed timeout and stops further counting. Nothing is published
 * while duration is null.
 */
package app.sync

import app.asset.MediaItem
import app.database.PuzzleEventSource
import app.playback2.Finished
import app.playback2.PlaybackIdle
import app.playback2.PlaybackState
import app.playback2.Playing
import app.playback2.SyncDone
import app.playback2.SyncIdle
import app.telvenix.TelvenixItem
import app.util3.SyncState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.text.ClosableScope

class DataSyncer(
    val remote: PuzzleEventSource,
        val scope: ClosableScope) : AutoCloseable {

    var requestKey : String? = null
    var forceRefresh = false
    var duration: TelvenixItem? = null
    /**
     * Elapsed milliseconds grown by tick; after three ticks it is 3000, which Finished reports as
     * a three-second duration and waitForSync also receives.
     */
    var timeout: Long = 0
    var refreshJob: Job? = null
    var state: SyncState = SyncIdle

    val stateFlow = MutableStateFlow<PlaybackState>(PlaybackIdle)

    var cachedItems: Any = emptyList<MediaItem>()
    var items: List<MediaItem> = emptyList()


    fun startLoad() {
        if (state is SyncIdle) {
            // Cancels any earlier loop so that repeated calls leave only one ticker running.
            refreshJob?.cancel()
            refreshJob = scope.launch(scope.first) {
                while (true) {
                    delay(1000L)
                    tick()
                }
            }
        }
    }

    /** The timer's second: counted, and the strips shown again, only while they are being ordered. */
    fun tick() {
        if (state is SyncIdle) {
            timeout += 1000
            updateState(SyncIdle)
        }
    }

    override fun close() {
        scope.close()
    }

    fun updateState(syncState: SyncState) {
        val duration = this.duration

        // Without a duration no state is built and state stays unchanged, so the ticks keep
        // counting.
        if(duration == null)
            return

        val newState = when(syncState) {
            is SyncIdle -> {
                Playing(items, duration)
            }

            is SyncDone -> {
                @Suppress("UNCHECKED_CAST")
                Finished(cachedItems as List<MediaItem>, duration.endImage, timeout.toDuration(DurationUnit.MILLISECONDS))
            }

            else -> throw NoWhenBranchMatchedException()
        }

        this.state = syncState
        stateFlow.value = newState
    }

    suspend fun updateItems(list: List<MediaItem>) {
        items = list

        if (cachedItems == list || forceRefresh) {
            remote.waitForSync(requestKey, timeout)
            updateState(SyncDone)
        }

    }


}
