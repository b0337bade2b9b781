package imageloading

import android.view.View
import app.canvas.DuckOverlayRect
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView
import nl.garnolin.donaldduck.style.R

/**
 * The load listener of a differences drawing (DuckDifferencesImageView.loadImage): once the
 * drawing at [url] is shown, it is tagged with its url and the view draws [items] over it (and
 * fits it, [zoomOutOfBounds]) as for a drawing already shown; a failed load calls [onError].
 */
class ImageLoadListener(
    val onError: () -> Unit,
    val view: DuckDifferencesImageView,
    val url: String,
    val zoomOutOfBounds: Boolean,
    val items: ArrayList<DuckOverlayRect>,
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        view.findViewById<View>(R.id.differences_view)?.tag = url
        view.findViewById<View>(R.id.overlay_view)?.visibility = View.VISIBLE
        // Laid out first, so that the overlay takes the drawing's fitted size.
        view.post { view.loadImage(url, items, onError, zoomOutOfBounds) }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        onError()
    }
}
