package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * The server answered with an error of its own, named by its code.
 */
data class ServerErrorType(override val code: String?) : ErrorType()
