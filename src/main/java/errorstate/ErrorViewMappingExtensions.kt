package errorstate

import android.content.Context
import errors.CoverContent
import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * The error's view as createErrorView gives it, for the error views of a list of another kind than
 * the user's collections (app.advent's HomeContentComposable).
 */
object ErrorViewMappingExtensions {
    fun createCollectionErrorView(errorType: ErrorType, context: Context): CoverContent = errorType.createErrorView(context)
}
