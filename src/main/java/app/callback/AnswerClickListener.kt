package app.callback

import android.graphics.PointF

/**
 * Told of a tap on the reader's page image: the tapped point on the image (rescaled to the fitted
 * image's bounds), the point in the view, and the image point as a fraction of those bounds.
 */
fun interface AnswerClickListener {
    fun onClick(imagePoint: PointF, viewPoint: PointF, relativePoint: PointF)
}
