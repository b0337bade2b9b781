/*
 * Play state for a failed game, carrying only the error's type.
 */
package playstate

import nl.garnolin.donaldduck.domain.result.ErrorType

data class Error(val type: ErrorType) : PlayState()
