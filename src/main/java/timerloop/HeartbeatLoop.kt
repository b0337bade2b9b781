package timerloop

import app.player.tracking.PlaybackTrackerState as PlaybackTracker
import kotlinx.coroutines.delay

/** Held nowhere in the first commit; written from playerobserver.PlayerStateObserver: the heartbeat timer's job, alive while it runs. */
internal suspend fun HeartbeatLoop(timer: PlaybackTracker.HeartbeatTimer) {
    while (timer.running) delay(1000L)
}
