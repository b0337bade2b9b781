/*
 * Signals a fatal video backend failure, coding a given response code via
 * buildVideoBackendErrorCode or else -1000.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaVideoApiException(responseCode: Int? = null) : AmaliaException(
    exceptionName = "AmaliaVideoApiException",
    errorCode = responseCode?.buildVideoBackendErrorCode() ?: ERROR_CODE_VIDEO_BACKEND,
    isFatal = true
)
