package playback

import playerobserver.PlayerStateObserver

// PlaybackCache's first observer (in getOrCreate, after `val observers`), set aside unchanged: it is
// PlayerStateObserver's kind 0 (history store and progress tracker), which waits in
// playerobserver/PlayerStateObserverWaiting.kt.

        // The first observer gets the player and database pair. The second, below, gets only the
        // stream source, so each item has both observers on its machine.
        observers += PlayerStateObserver(
            mediaItem = item,
            player = providers.playerDependencies.first,
            database = providers.playerDependencies.second
        )


