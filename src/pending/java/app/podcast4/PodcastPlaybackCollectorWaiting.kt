// PodcastPlaybackCollector's attach(), moved aside unchanged: it collects the session's `eventFlow`
// (app.player.session.PlayerSession has `events`) into app/content2 FunctionAdapter kind 1 (waiting:
// it calls the view model's onStateChange, onProgress, onError, context, isActive and
// playbackIndicator, of another version), and reads the view model's private playerHandle.
import app.content2.FunctionAdapter

    // collects the player's events until the coroutine is cancelled
    suspend fun attach() {
        // With no player handle or event flow, this returns at once.
        owner.playerHandle
            ?.eventFlow
            ?.collect(FunctionAdapter(1, owner))
    }
