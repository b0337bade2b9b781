package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws this view, laid out at [width] x [height], into a new bitmap of that size (the overlay
 * renderer draws a drawable resource through an image view so).
 */
fun View.renderToBitmap(width: Int, height: Int): Bitmap {
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
