/*
 * Draws a drawable into a new ARGB_8888 bitmap of a given size, or tints it with one colour; a
 * null size or colour leaves the input as it was.
 */
package app.util3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun intsEqual(a: Int, b: Int): Boolean {
    return a == b
}

fun rasterizeDrawable(drawable: Drawable, context: Context, width: Int?, height: Int?): Drawable {
    if (width != null && height != null) {
        val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        
        val canvas = Canvas(bitmap)
        // setBounds changes the passed drawable, so its bounds stay at the bitmap size after the
        // call.
        drawable.setBounds(0, 0, width.toInt(), height.toInt())
        drawable.draw(canvas)
        
        return BitmapDrawable(context.resources, bitmap)
    }
    return drawable
}

fun applyTint(drawable: Drawable, tint: Int?) {
    if (tint != null) {
        val tintList = ColorStateList.valueOf(tint.toInt())
        drawable.setTintList(tintList)
    }
}
