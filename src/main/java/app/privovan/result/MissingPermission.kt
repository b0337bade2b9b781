/*
 * Error type with one shared instance and no code value.
 */
package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

data object MissingPermission : ErrorType() {

    override val code: String? = null

}
