package result

import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * The failure UiUtils.mapWithRetryCount gives when its predicate filters a success out; it
 * carries no code.
 */
data object FilteredError : ErrorType() {

    override val code: String? = null

}
