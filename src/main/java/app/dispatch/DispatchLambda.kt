package app.dispatch

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import nl.garnolin.donaldduck.components.reading.utilities.DuckTouchImageView

/**
 * One function object serves many callbacks, choosing its behaviour by kind. Each kind casts
 * captured and the two arguments to its own expected types, so a mismatch throws
 * ClassCastException. Kinds whose classes are not in the build yet (and the final branch, which
 * expects a MainActivity) wait unchanged in DispatchLambdaWaiting.kt; until they come back they
 * throw AssertionError, as an unknown kind does.
 */
class DispatchLambda(val kind: Int, val captured: Any?) : (Any?, Any?) -> Any? {

    // The first argument only tells this constructor apart from the two-argument one.
    constructor(tag: Int, kind: Int, captured: Any?) : this(kind, captured)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            26 -> {
                val view = captured as DuckTouchImageView
                val width = p1 as Int
                val height = p2 as Int
                val hasSize = width != 0 && height != 0
                val hasDrawable = view.drawable != null && view.drawable.intrinsicWidth > 0 &&
                    view.drawable.intrinsicHeight > 0
                // Nothing is cleared when the size is zero, the drawable is missing or empty, or
                // no bitmap can be made. In those cases the listener stays registered, so a later
                // call can try again.
                if (hasSize && hasDrawable) {
                    val drawable: Drawable = view.drawable
                    val bitmap: Bitmap? = drawable.toBitmap()
                    if (bitmap != null) {
                        val onMeasured = view.drawableListener
                        if (onMeasured != null) {
                            // The callback receives the view size first and then the bitmap size.
                            onMeasured.invoke(width, height, bitmap.width, bitmap.height)
                        }
                        // Clearing the callback and removing the pre-draw listener makes the
                        // measurement report at most once.
                        view.drawableListener = null
                        val listener = view.preDrawListener
                        if (listener != null) {
                            view.viewTreeObserver.removeOnPreDrawListener(listener)
                        }
                    }
                }
                Unit
            }
            else -> throw AssertionError(kind)
        }
    }
}
