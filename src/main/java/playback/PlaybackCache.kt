/*
 * Keeps one PlaybackStateMachine per media id in a thread-safe map. The first request for an id
 * builds the machine and registers a PlayerStateObserver, fed by the providers' stream source, as
 * its listener. Later requests for the same id return the cached machine.
 */
package playback

import java.util.concurrent.ConcurrentHashMap
import app.playable.AmaliaAudioPlayable
import app.playback.PlaybackListener
import app.playback.PlaybackProviders
import app.playback.PlaybackStateMachine
import playerobserver.PlayerStateObserver

class PlaybackCache(
    val providers: PlaybackProviders,
) {

    // 🔒 Thread-safe cache
    val cache =
        ConcurrentHashMap<String, PlaybackStateMachine>()

    /**
     * If two threads miss the cache at once, putIfAbsent keeps whichever machine was stored first
     * and both callers receive that one.
     */
    fun getOrCreate(
        item: AmaliaAudioPlayable,
    ): PlaybackStateMachine {

        val cacheKey = item.mediaId

        // 1️⃣ Return existing machine if already created
        cache[cacheKey]?.let { return it }

        // 2️⃣ Create new state machine
        val stateMachine = PlaybackStateMachine(
            playable = item,
            logger = providers.logger,
        )

        // 3️⃣ Build observers
        val observers = mutableListOf<PlaybackListener>()

        observers += PlayerStateObserver(
            mediaItem = item,
            streamSource = providers.streamSource.source
        )

        // 4️⃣ Register observers
        observers.forEach(stateMachine::addListener)

        // 5️⃣ Cache machine
        return cache.putIfAbsent(cacheKey, stateMachine) ?: stateMachine
    }
}
