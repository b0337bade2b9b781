package errorstate

import android.content.Context
import errors.CoverContent
import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * Held nowhere in the first commit; written from its caller, app.advent's HomeContentComposable,
 * which names the error views of a list of another kind than the user's collections: the error's
 * view as createErrorView gives it.
 */
object ErrorViewMappingExtensions {
    fun createCollectionErrorView(errorType: ErrorType, context: Context): CoverContent = errorType.createErrorView(context)
}
