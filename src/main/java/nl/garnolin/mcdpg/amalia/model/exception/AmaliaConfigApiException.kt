/*
 * Signals a non-fatal config backend failure, coding a given response code via
 * buildConfigBackendErrorCode or else -21000.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaConfigApiException(responseCode: Int? = null) : AmaliaException(
    exceptionName = "AmaliaConfigApiException",
    errorCode = responseCode?.buildConfigBackendErrorCode() ?: ERROR_CODE_CONFIG_BACKEND,
    isFatal = false
)
