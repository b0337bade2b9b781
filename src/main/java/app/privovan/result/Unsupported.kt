/*
 * Parameterless error singleton; equality and toString come from data object.
 */
package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

data object Unsupported : ErrorType() {

    override val code: String? = null

}
