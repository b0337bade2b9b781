/*
 * Data-free error type as a single shared object, with null code.
 */
package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

data object ComingSoon : ErrorType() {

    override val code: String? = null

}
