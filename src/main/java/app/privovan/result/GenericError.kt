package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * Something went wrong that has no more specific kind.
 */
data class GenericError(override val code: String?) : ErrorType()
