package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * The audio is not allowed in the listener's region (HTTP 403 or 451). Fatal.
 */
class AmaliaAudioGeoException : AmaliaException(
    "AmaliaAudioGeoException",
    ERROR_CODE_AUDIO_NOT_ALLOWED,
    true
)
