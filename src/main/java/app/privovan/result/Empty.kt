/*
 * Error singleton with no payload; its code is always null.
 */
package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

data object Empty : ErrorType() {

    override val code: String? = null

}
