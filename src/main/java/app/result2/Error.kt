/*
 * Result state for failure, carrying an ErrorType value.
 */
package app.result2

import nl.garnolin.donaldduck.domain.result.ErrorType

data class Error(
    val value: ErrorType,
) : ResultState()
