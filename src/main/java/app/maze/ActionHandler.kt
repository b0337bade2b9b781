package app.maze

import android.graphics.PointF
import com.ortiz.touchview.TouchImageView

/**
 * The transform that the reading views' tap listener (app.reading.overlay.DoubleTapListener) hands
 * to mapEventToImage: it converts a point of [view] to the point of its image under it (kind 6 for
 * the page image, kind 7 for an overlay view; both convert alike), kept inside the image when asked.
 */
class ActionHandler(val kind: Int, val view: TouchImageView) : (Float, Float, Boolean) -> PointF {
    override fun invoke(x: Float, y: Float, clipToImage: Boolean): PointF =
        view.transformCoordTouchToBitmap(x, y, clipToImage)
}
