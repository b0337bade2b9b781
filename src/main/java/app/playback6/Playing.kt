/*
 * Playback event for ongoing play, with its puzzle metadata and time.
 */
package app.playback6

import kotlin.time.Duration
import zoekplaat.ZoekplaatPuzzle as EventMetadata

data class Playing(val metadata: EventMetadata, val time: Duration) : PlaybackEvent()
