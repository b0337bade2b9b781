/*
 * Maps a playable to its media id and reads the saved position and duration from the history store
 * to choose a start position.
 */
package app.loader

import app.history.HistoryStore
import app.playable.AudioPlayable
import mapping.MediaIdMapper
import mapping.PlayableMapper
import playback.PlaybackCache

class TimingResolver(
    val network: HistoryStore,
    val store: PlaybackCache,
    @Suppress("UNUSED_PARAMETER") catalog: PlayableMapper,
    val mapper: MediaIdMapper
) {

    suspend fun resolveDuration(item: AudioPlayable): Long {
        val id = mapper.toMediaId(item)
        // Example: position 59700 with duration 60000 gives 0; position 30000 gives 30000.
        val position = network.getPositionOrZero(id)
        val duration = network.getDurationOrZero(id)

        // within 500 ms of the duration, start again from zero
        return if (Math.abs(position - duration) < 500L) 0L else position
    }
}
