/*
 * Adapts an ImageView as a drawable target: a() sets the view's drawable, g0() returns the view
 * itself, and w0() returns the drawable it currently shows.
 */
package app.animation3

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

data class ImageViewTarget(
    val view: ImageView
) : a_2() {
    override fun a(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    override fun g0(): View {
        return view
    }

    override fun w0(): Drawable? {
        return view.drawable
    }
}
