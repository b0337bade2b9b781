package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * Wraps an error type as a failed [Result].
 */
fun failureOf(errorType: ErrorType): Failure = Failure(errorType)
