/*
 * Singleton error type with no fields; code is overridden to null.
 */
package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

data object FailedToChangeBackground : ErrorType() {

    override val code: String? = null

}
