package amalia.player.state

import amalia.player.progress.ParcelableData

/**
 * A playback state that carries the playback progress.
 */
sealed interface ProgressState {
    val progress: ParcelableData
}
