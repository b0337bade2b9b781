/*
 * Result state for a failure, carrying only the error's type.
 */
package resultstate

import nl.garnolin.donaldduck.domain.result.ErrorType

data class Error(val type: ErrorType) : ResultState()
