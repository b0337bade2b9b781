package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * The audio player failed to play the stream. Fatal.
 */
class AmaliaAudioExoException : AmaliaException(
    "AmaliaAudioExoException",
    ERROR_CODE_AUDIO_PLAYBACK,
    true
)
