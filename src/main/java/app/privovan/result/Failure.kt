package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * Lets any ErrorType travel as a Result, alongside Success and Loading.
 */
data class Failure(val errorType: ErrorType) : Result<Nothing>()
