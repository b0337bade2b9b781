package app.player.tracking

import amalia.player.state.AudioPlayerState
import app.playable.AudioPlayable
import audio.tracking.AudioTrackingSession
import audio.tracking.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import tracking.EventDispatcher

/**
 * Used by playerobserver.PlayerStateObserver, which read it as PlaybackTracker (the tracker of that
 * name, waiting, is of another version: private members over a dispatcher): the tracking state of
 * one playable, shared by its observers.
 */
internal class PlaybackTrackerState(
    val playable: AudioPlayable,
    val reporter: Reporter,
    val analytics: Analytics,
    val eventSink: EventSink,
    val scope: CoroutineScope
) {
    var tracking = false
    var playReported = false
    var lastState: AudioPlayerState? = null
    val heartbeatTimer = HeartbeatTimer(scope)
    val mediaId = playable.uniqueKey

    class Reporter(val dispatcher: EventDispatcher)
    class CurrentSession(val flow: StateFlow<AudioTrackingSession?>)
    class Analytics(val currentSession: CurrentSession)

    fun interface Params {
        fun params(): Map<String, Any?>
    }

    fun interface EventSink {
        fun buildEvent(playable: AudioPlayable, sessionId: Session.Id, state: AudioPlayerState): Params?
    }

    /** Paused and Completed stop it keeping the elapsed time; Stopped resets it. */
    class HeartbeatTimer(val scope: CoroutineScope) {
        var running = false
        var startedAt: Long? = null
        var elapsed = 0L
        var job: Job? = null

        fun stopTimer() {
            startedAt?.let { elapsed += System.currentTimeMillis() - it }
            running = false
            startedAt = null
            job?.cancel(null)
            job = null
        }
    }
}
