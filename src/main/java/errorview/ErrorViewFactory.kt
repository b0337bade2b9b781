package errorview

import android.content.Context
import app.privovan.result.Empty
import collection.CollectionType
import errors.CoverContent
import errorstate.createCollectionErrorView
import nl.garnolin.donaldduck.domain.result.ErrorType

/**
 * The error view of a collection's carousel (CollectionAdapter's): an error type maps as on the
 * collection screens; without one (a carousel that loads or has cards) the collection's empty
 * state stands ready.
 */
object ErrorViewFactory {
    fun create(errorType: ErrorType?, context: Context, collectionType: CollectionType): CoverContent =
        (errorType ?: Empty).createCollectionErrorView(context, collectionType)
}
