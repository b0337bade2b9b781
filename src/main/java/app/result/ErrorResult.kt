/*
 * Failure outcome that carries only its error type; toString labels it Error.
 */
package app.result

import nl.garnolin.donaldduck.domain.result.ErrorType

data class ErrorResult(val type: ErrorType) : ResultBase() {
    override fun toString(): String = "Error(type=$type)"
}
