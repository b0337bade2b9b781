/*
 * Signals a fatal audio backend failure, coding a given response code via
 * buildAudioBackendErrorCode or else -11000.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaAudioApiException(val responseCode: Int? = null) : AmaliaException(
    exceptionName = "AmaliaAudioApiException",
    errorCode = responseCode?.buildAudioBackendErrorCode() ?: ERROR_CODE_AUDIO_BACKEND,
    isFatal = true
)
