/*
 * Failed playback outcome carrying the AmaliaException that explains why.
 */
package playback.podcast

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

data class Failure(val exception: AmaliaException) : PlaybackResult
