package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import android.view.View

/** Lays the view out at [width] x [height] pixels and draws it into a new bitmap of that size. */
fun View.convertToBitmap(width: Int, height: Int): Bitmap {
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** Whether the screen is of low density (ldpi). */
val Context.isLdpi: Boolean get() = resources.displayMetrics.densityDpi <= DisplayMetrics.DENSITY_LOW
