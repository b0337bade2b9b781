/*
 * Keeps the tracking state of one playable in its own scope on the given dispatcher. On creation
 * it starts a coroutine that collects the event mapper's events flow.
 */
package app.player.tracking

import amalia.player.state.AudioPlayerState
import audio.tracking.AudioTrackingEventMapper
import app.audio.tracking.TrackingAnalytics
import app.audio.tracking.TrackingReporter
import app.playable.AmaliaAudioPlayable
import app.timer.HeartbeatTimer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlaybackTracker(
    private val playable: AmaliaAudioPlayable,
    private val reporter: TrackingReporter,
    private val analytics: TrackingAnalytics,
    private val eventSink: AudioTrackingEventMapper,
    dispatcher: CoroutineDispatcher
) {
    private var tracking = false
    private var paused = false

    private var lastState: AudioPlayerState? = null

    private val scope = CoroutineScope(dispatcher)
    /**
     * The timer shares the tracker's scope and is given onHeartbeat as its callback.
     */
    private val heartbeatTimer = HeartbeatTimer(scope, ::onHeartbeat)
    private val mediaId = playable.uniqueKey()

    init {
        // The collection lasts until the scope is cancelled or the flow completes.
        scope.launch {
            eventSink.events.collect { }
        }
    }

}
