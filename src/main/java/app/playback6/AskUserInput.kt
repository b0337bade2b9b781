/*
 * Playback event asking for user input, with its puzzle metadata and time.
 */
package app.playback6

import kotlin.time.Duration
import zoekplaat.ZoekplaatPuzzle as EventMetadata

data class AskUserInput(val metadata: EventMetadata, val time: Duration) : PlaybackEvent()
