package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * Lets any ErrorType travel as a Result, alongside Success and Loading. Callers read the error as
 * either errorType or error.
 */
data class Failure(val errorType: ErrorType) : Result<Nothing>() {
    val error: ErrorType get() = errorType
}
