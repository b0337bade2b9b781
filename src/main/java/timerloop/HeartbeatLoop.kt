package timerloop

import app.player.tracking.PlaybackTrackerState as PlaybackTracker
import kotlinx.coroutines.delay

/** The heartbeat timer's job, alive while it runs (used by playerobserver.PlayerStateObserver). */
internal suspend fun HeartbeatLoop(timer: PlaybackTracker.HeartbeatTimer) {
    while (timer.running) delay(1000L)
}
