/*
 * Turns a domain ErrorType into the CoverContent that an error screen shows, in two variants: one
 * for collection screens and one for general use. Offline and server errors show the internal
 * error with their own code, and Empty shows an empty-state illustration. An error type that
 * neither when lists reaches else and throws IllegalStateException.
 */
package errorstate

import android.content.Context
import collection.CollectionType
import errors.EmptyErrorResource
import errors.CoverContent
import errors.InternalErrorResource
import errors.MissingPermissionErrorResource
import errors.NetworkErrorResource
import app.privovan.result.Empty
import app.privovan.result.HttpErrorKind.*
import app.privovan.result.HttpErrorType
import app.privovan.result.MissingPermission
import app.privovan.result.OfflineErrorType
import app.privovan.result.ServerErrorType
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.style.R as StyleR

/**
 * Every HttpErrorType shows the network error here, whatever its kind. MissingPermission has no
 * branch, so on a collection screen it reaches else and throws.
 */
fun ErrorType.createCollectionErrorView(
    context: Context,
    collectionType: CollectionType
): CoverContent = when (this) {
    is HttpErrorType -> NetworkErrorResource(context)
    is OfflineErrorType,
    is ServerErrorType -> InternalErrorResource(context, code)
    // This when is used as a value, so it must cover every CollectionType; a new collection type
    // needs its own branch here.
    Empty -> when (collectionType) {
        CollectionType.FAVORITES -> {
            // The retry text is still supplied even though retryButtonIsVisible = false keeps the button
            // hidden.
            EmptyErrorResource(
                context,
                titleResource = R.string.error_saved_collection_empty_title,
                subtitleResource = R.string.error_saved_collection_empty_subtitle,
                illustrationResource = R.drawable.error_collection_no_data_illustration,
                retryButtonText = context.getString(R.string.error_error_empty_carousel_button),
                retryButtonIsVisible = false
            )
        }
        // Same shape as the favorites case, with offline-collection texts and a no-downloads
        // illustration; the retry button stays hidden here too.
        CollectionType.DOWNLOADS -> {
            EmptyErrorResource(
                context,
                titleResource = R.string.error_offline_collection_empty_title,
                subtitleResource = R.string.error_offline_collection_empty_subtitle,
                illustrationResource = R.drawable.error_collection_no_downloads_illustration,
                retryButtonText = context.getString(R.string.error_error_empty_carousel_button),
                retryButtonIsVisible = false
            )
        }
    }
    else -> throw IllegalStateException("No resource for limits")
}

/**
 * Unlike the collection variant, HTTP errors split by kind, and a missing permission gets its own
 * resource instead of throwing.
 */
fun ErrorType.createErrorView(
    context: Context
): CoverContent = when (this) {
    is HttpErrorType -> {
        // This when has no else, so every HttpErrorKind must be listed. Client, unknown and
        // refused responses show the internal error with no code. Connection and server failures
        // show the network error.
        when (kind) {
            CLIENT,
            UNKNOWN,
            AUTH ->
                InternalErrorResource(context, null)
            CONNECTION,
            SERVER ->
                NetworkErrorResource(context)
        }
    }
    is OfflineErrorType,
    is ServerErrorType -> InternalErrorResource(context, code)
    // The generic empty state uses the style module's resources, and it is the only empty view
    // that shows its retry button.
    Empty -> EmptyErrorResource(
        context,
        titleResource = StyleR.string.error_generic_empty_title,
        subtitleResource = StyleR.string.error_generic_empty_subtitle,
        illustrationResource = StyleR.drawable.error_no_data_illustration,
        retryButtonText = context.getString(StyleR.string.error_try_again),
        retryButtonIsVisible = true
    )
    MissingPermission -> MissingPermissionErrorResource(context)
    else -> throw IllegalStateException("No resource for limits")
}
