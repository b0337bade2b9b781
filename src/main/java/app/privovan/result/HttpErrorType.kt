package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * A failed HTTP call: its kind, and the code the server gave if any.
 */
data class HttpErrorType(
    val kind: HttpErrorKind = HttpErrorKind.UNKNOWN,
    override val code: String? = null,
) : ErrorType()
