package app.base

import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * Puzzle state that carries nothing except the error type.
 */
data class ErrorState(val type: ErrorType) : AbstractMarker() {

    // Uses the short state name
    override fun toString(): String = "Error(type=$type)"
}
