package playerobserver

import player.progress.ProgressUpdate
import analytics.ProgressUpdateBlock
import app.coroutines.TaskLambda
import app.history.HistoryStore
import app.util3.PlayerProgress
import fs.Dispatchers2
import progress.ProgressTracker
import fs.CoroutineLauncher

// PlayerStateObserver's kind 0 (progress saves into the history store), set aside unchanged: app.history.HistoryStore
// is in, but its progress names are held nowhere.

    constructor(
        playable: AudioPlayable,
        historyStore: HistoryStore,
        progressTracker: ProgressTracker
    ) {
        this.kind = 0
        this.playable = playable
        this.registry = historyStore
        this.tracker = progressTracker
    }


    // in onPlayerState's when (this.kind):
            0 -> {
                val progress = PlayerProgress.fromState(state)
                if (progress != null && progress is ProgressUpdate) {
                    // Fire-and-forget on the global dispatcher. Only ProgressUpdate states launch
                    // work, and this method does not wait for it.
                    CoroutineLauncher.start(Dispatchers2.global, null, null, TaskLambda(ProgressUpdateBlock(this, progress, state, null, 2), null, 27), 3)
                }
            }

