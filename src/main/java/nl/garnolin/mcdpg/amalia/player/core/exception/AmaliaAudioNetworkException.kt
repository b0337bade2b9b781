package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * The audio could not be loaded for want of a network. Not fatal: a retry may succeed.
 */
class AmaliaAudioNetworkException : AmaliaException(
    "AmaliaAudioNetworkException",
    ERROR_CODE_AUDIO_PLAYBACK,
    false
)
