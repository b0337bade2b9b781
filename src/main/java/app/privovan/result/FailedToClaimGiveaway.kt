/*
 * Stateless error object whose inherited code property returns null.
 */
package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

data object FailedToClaimGiveaway : ErrorType() {

    override val code: String? = null

}
