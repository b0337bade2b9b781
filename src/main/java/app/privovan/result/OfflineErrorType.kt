package app.privovan.result

import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * A failure of the app's own (local) work, with an optional code that names it.
 */
data class OfflineErrorType(override val code: String?) : ErrorType()
