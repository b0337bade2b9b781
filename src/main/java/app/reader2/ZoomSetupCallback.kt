/*
 * When called with true and isReady is false, sets the same maximum zoom on the reader's image
 * view and on its overlay background. An explicit maxZoom from the reader is used as it is.
 * Otherwise a fitting scale is derived from the view size and the boundingBox and clip dimensions.
 * In screenZoom mode in landscape, the view is also zoomed to that scale.
 */
package app.reader2

import app.richtext.OrientationUtils
import nl.garnolin.donaldduck.components.reading.DuckReaderView

/**
 * Sets the maximum zoom of the reader's image and overlay once called with `true`,
 * unless [isReady] is set.
 */
class ZoomSetupCallback(
    val isReady: Boolean,
    val readerView: DuckReaderView,
    val screenZoom: Boolean,
    val boundingBox: Int,
    val clip: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        if (p0 as Boolean && !isReady) {
            val newFocus = readerView.maxZoom
            val event = readerView.overlayView
            val screenZoom = readerView.readerView
            // A non-null maxZoom from the reader replaces the computed value and skips the initial
            // zoom.
            if (newFocus != null) {
                val maxZoom: Float = newFocus.toFloat()
                screenZoom.maxZoom = maxZoom
                event.backgroundMaxZoom = maxZoom
            } else {
                val displayedWidth: Float = readerView.width.toFloat()
                val boundingBox: Float = this.boundingBox.toFloat()
                val displayedHeight: Float = readerView.height.toFloat()
                val clip: Float = this.clip.toFloat()
                val borderWidth: Float = readerView.width - displayedWidth / boundingBox * boundingBox
                val borderHeight: Float = readerView.height - displayedHeight / clip * clip
                // zoom is the larger of the width and height scales; for example, a 1080 by 1920
                // view with boundingBox 540 and clip 1280 gives borders of 0 and max(2.0, 1.5) =
                // 2.0.
                val zoom: Float = maxOf(
                    (readerView.width - borderWidth) / boundingBox,
                    (readerView.height - borderHeight) / clip
                )
                // Allows zooming 2.7 times past the fitting scale, which is 5.4 in the example.
                val maxZoom: Float = 2.7f * zoom
                screenZoom.maxZoom = maxZoom
                event.backgroundMaxZoom = maxZoom
                if (this.screenZoom) {
                    val context = readerView.context
                    if (OrientationUtils.isLandscape(context)) {
                        // Zoom in on the top center of the page.
                        screenZoom.setZoom(zoom, 0.5f, 0.0f)
                        event.zoomBackgroundAt(zoom, 0.0f)
                    }
                }
            }
        }
        return Unit
    }
}
