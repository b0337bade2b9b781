/*
 * A Coil image request listener that passes the result of an image load to the reader. On failure
 * it resets the reader and runs the completion callback. On success it turns the Coil image into a
 * drawable using the reader's resources, hides the placeholder and gives the drawable to the inner
 * reader view. Along with the drawable it passes a ReaderStateApplier built from the stored page,
 * overlay and layout flags.
 */
package app.reader2

import android.view.View
import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import nl.garnolin.donaldduck.components.reading.DuckReaderView

/**
 * Shows the loaded image in the reader, or resets the reader and calls [completion] on error.
 */
class ImageLoadListener(
    val readerView: DuckReaderView,
    val completion: () -> Any?,
    val fullScreen: Boolean,
    val pages: List<*>?,
    val overlays: List<*>?,
    val hasUserUsedReader: Boolean,
    val isLandscape: Boolean
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        readerView.reset()
        // The completion callback runs only on this error path; on success the other constructor
        // values go to ReaderStateApplier instead.
        completion.invoke()
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val image = result.image
        val resources = readerView.context.resources
        val drawable = image.asDrawable(resources)
        val placeholderView = readerView.placeholderView
        placeholderView.setVisibility(View.INVISIBLE)
        readerView.readerView.setDrawableWithListener(
            drawable,
            ReaderStateApplier(readerView, fullScreen, pages, overlays, hasUserUsedReader, isLandscape)
        )
    }

    override fun onStart(request: ImageRequest) {
    }
}
