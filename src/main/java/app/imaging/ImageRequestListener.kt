package app.imaging

import android.widget.ImageView
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

/**
 * The listener of a card image's request ([kind] 12: HomepageAdapter.loadImage): [onSuccess] once
 * the image is in [imageView], [onError] with the failure's throwable when it fails. The second
 * callback and view are the ones that kind reports to again.
 */
class ImageRequestListener(
    private val onSuccess: () -> Unit,
    private val onError: (Any?) -> Unit,
    private val imageView: ImageView,
    private val secondError: (Any?) -> Unit,
    private val secondView: ImageView,
    private val kind: Int,
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        onSuccess()
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        onError(result.throwable)
    }
}
