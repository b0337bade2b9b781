/*
 * Turns player state changes into analytics events for one playable, keyed by its tracking id.
 * Each observer finds or creates a PlaybackTracker in the TrackerRegistry. The tracker keeps the
 * heartbeat timer, the play-reported and tracking flags and the last seen state across calls.
 * Events are sent only while the current analytics session's playable matches the tracker's media
 * id, and the event name comes from comparing the new state with the last one. A released state
 * removes the tracker from the registry, stops its timer and cancels its scope, whatever the
 * session.
 */
package playerobserver

import amalia.player.state.AudioPlayerState
import amalia.player.state.BufferingState
import amalia.player.state.CompletedState
import amalia.player.state.ErrorState
import amalia.player.state.PausedState
import amalia.player.state.PlayingState
import amalia.player.state.ReleasedState
import amalia.player.state.SeekingState
import amalia.player.state.StoppedState
import amalia.player.state.UnstartedState
import app.logging.DebugLog
import app.playable.AmaliaAudioPlayable
import app.playable.AudioPlayable
import app.playback.PlaybackListener
import app.player.tracking.PlaybackTrackerState as PlaybackTracker
import app.util3.toDescriptor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import playerevents.ErrorType
import playerevents.GlobalEventParams
import session.SessionHolder
import timerloop.HeartbeatLoop
import trackers.TrackerRegistry
import tracking.TrackingType as EventCategory

/**
 * 播放器状态监听器，用于监听播放器状态变化并记录播放会话和播放进度
 *
 * @property playable 播放内容
 */
class PlayerStateObserver : PlaybackListener {
    @JvmField
    val playable: AudioPlayable
    @JvmField
    val tracker: Any
    @JvmField
    val registry: Any
    @JvmField
    val kind: Int

    constructor(playable: AudioPlayable, registry: TrackerRegistry) {
        this.kind = 1
        this.playable = playable
        this.registry = registry
        // Because of getOrPut, every observer built for the same trackingId shares one tracker, so
        // its flags, timer and lastState carry over between observers until a release removes the
        // entry.
        val config = registry.trackers.getOrPut(
            playable.trackingId
        ) {
            val dependencies = registry.config
            PlaybackTracker(
                playable,
                dependencies.reporter,
                dependencies.analytics,
                dependencies.eventSink,
                dependencies.scope
            )
        }
        this.tracker = config
    }

    constructor(mediaItem: AmaliaAudioPlayable, streamSource: TrackerRegistry) : this(playable = mediaItem, registry = streamSource)

    override fun onStateChanged(state: AudioPlayerState) {
        when (this.kind) {
            else -> {
                val playbackState = state.playbackState
                val playbackTracker = this.tracker as PlaybackTracker
                val heartbeatTimer = playbackTracker.heartbeatTimer
                val dispatcher = playbackTracker.reporter.dispatcher
                val analytics = playbackTracker.analytics
                val currentMediaId = analytics.currentSession.flow.value?.playable?.uniqueKey
                // If the session is null or holds a different item, nothing is reported and
                // lastState stays unchanged, though the release handling below still runs.
                if (playbackTracker.mediaId == currentMediaId) {
                    // The event is built only when a session exists, and its params go into every
                    // event this call dispatches.
                    val currentTrackingSession = analytics.currentSession.flow.value?.let { session ->
                        playbackTracker.eventSink.buildEvent(
                            playbackTracker.playable,
                            session.sessionId,
                            state
                        )
                    }
                    if (currentTrackingSession != null) {
                        // player_play is sent at most once per tracker, on its first matching
                        // state of any kind, ahead of the state-specific event.
                        if (!playbackTracker.playReported) {
                            playbackTracker.playReported = true
                            // Global params go in first, so a session param with the same key
                            // overrides them. Global params are added only while
                            // SessionHolder.current is non-null.
                            val params = mutableMapOf<String, Any?>()
                            val globalParams = if (SessionHolder.current != null) GlobalEventParams() else null
                            if (globalParams != null) params.putAll(globalParams.params())
                            params.putAll(currentTrackingSession.params())
                            dispatcher.dispatch(toDescriptor("player_play", params, EventCategory.Player))
                            DebugLog.log(6, playbackTracker)
                        }
                        var eventName: String? = null
                        var errorType: ErrorType? = null
                        when (playbackState) {
                            is CompletedState -> {
                                heartbeatTimer.stopTimer()
                                // Comparing with lastState means two completed states in a row
                                // send only one player_ended. The timer is still stopped each
                                // time.
                                if (playbackTracker.lastState?.playbackState !is CompletedState) {
                                    eventName = "player_ended"
                                }
                            }

                            is ErrorState -> {
                                val errorCode = playbackState.exception.errorCode
                                // For example, -11000 gives UNKNOWN_HOST, and any code other than
                                // -12000 or -11000 gives GENERIC. Errors are not deduplicated, so
                                // each error state sends player_error.
                                errorType = when (errorCode) {
                                    -12000 -> ErrorType.NOT_ALLOWED
                                    -11000 -> ErrorType.UNKNOWN_HOST
                                    else -> ErrorType.GENERIC
                                }
                                eventName = "player_error"
                            }

                            is PausedState -> {
                                heartbeatTimer.stopTimer()
                                if (playbackTracker.lastState?.playbackState !is PausedState) {
                                    eventName = "player_pause"
                                }
                            }

                            is PlayingState -> {
                                // The running flag stops a second heartbeat loop from being
                                // launched. Any old job is cancelled before the new one starts.
                                if (!heartbeatTimer.running) {
                                    heartbeatTimer.running = true
                                    heartbeatTimer.startedAt = System.currentTimeMillis()
                                    heartbeatTimer.job?.cancel(null)
                                    heartbeatTimer.job = heartbeatTimer.scope.launch { HeartbeatLoop(heartbeatTimer) }
                                }
                                // A tracker's first playing state sends player_started. Later ones
                                // send player_resume only after a paused or stopped state: paused
                                // then playing gives player_resume, while buffering then playing
                                // gives nothing.
                                if (!playbackTracker.tracking) {
                                    playbackTracker.tracking = true
                                    eventName = "player_started"
                                } else {
                                    val currentState = playbackTracker.lastState
                                    if (currentState != null) {
                                        val currentPlaybackState = currentState.playbackState
                                        eventName = when (currentPlaybackState) {
                                            is BufferingState, is CompletedState, is ErrorState, is PlayingState, is SeekingState, is ReleasedState, is UnstartedState -> null
                                            is PausedState, is StoppedState -> "player_resume"
                                        }
                                    } else eventName = null
                                }
                            }

                            is SeekingState -> eventName = "player_seeked"
                            is StoppedState -> {
                                // Stopping fully resets the timer and cancels its loop but sends
                                // no event. The next playing state then counts as a resume.
                                heartbeatTimer.running = false
                                heartbeatTimer.startedAt = null
                                heartbeatTimer.elapsed = 0L
                                DebugLog.log(6, heartbeatTimer)
                                heartbeatTimer.job?.cancel(null)
                                heartbeatTimer.job = null
                            }

                            is BufferingState, is ReleasedState, is UnstartedState -> {}
                        }
                        eventName?.let { event ->
                            val params = mutableMapOf<String, Any?>()
                            val globalParams = if (SessionHolder.current != null) GlobalEventParams() else null
                            if (globalParams != null) params.putAll(globalParams.params())
                            params.putAll(currentTrackingSession.params())
                            // Only error states set errorType, so player_error_id appears only on
                            // player_error events.
                            errorType?.let { params["player_error_id"] = it.id }
                            dispatcher.dispatch(toDescriptor(event, params, EventCategory.Player))
                        }
                        // lastState is updated only after the event is chosen, because the
                        // branches above compare against the previous state.
                        playbackTracker.lastState = state
                    }
                }
                if (playbackState is ReleasedState) {
                    // After removal, a later observer for this trackingId gets a fresh tracker, so
                    // player_play and player_started are sent again.
                    val tracker = (this.registry as TrackerRegistry).trackers.remove(this.playable.trackingId)
                    if (tracker != null) {
                        val timer = tracker.heartbeatTimer
                        timer.running = false
                        timer.startedAt = null
                        timer.elapsed = 0L
                        DebugLog.log(6, timer)
                        timer.job?.cancel(null)
                        timer.job = null
                        // Cancelling the tracker's scope ends coroutines still running in it. The
                        // tracker is already out of the registry, so it is not reused.
                        tracker.scope.cancel(CancellationException("Tracker Disposed", null))
                    }
                }
            }
        }
    }
}
