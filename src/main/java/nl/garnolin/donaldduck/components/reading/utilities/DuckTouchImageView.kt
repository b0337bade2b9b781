/*
 * Extends TouchImageView with a double-tap listener and a touch listener installed at
 * construction. Each time the image matrix is set, it swaps its registered pre-draw listener for a
 * new one and keeps the handle in preDrawListener. setDrawableWithListener stores a size listener
 * before applying the drawable and then shows the view.
 */
package nl.garnolin.donaldduck.components.reading.utilities

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import app.callback.AnswerClickListener
import app.dispatch.DispatchLambda
import app.layout.LayoutHandle
import app.reading.overlay.DoubleTapListener
import app.reading.overlay.ReadingTouchListener
import app.cyvovia.ActionDispatcher
import app.util2.ViewUtils
import com.ortiz.touchview.TouchImageView

class DuckTouchImageView(
    context: Context,
    attrs: AttributeSet?,
) : TouchImageView(context, attrs) {

    var drawableListener: ((Int, Int, Int, Int) -> Any?)? = null
    private var onClickCallback: AnswerClickListener? = null

    var onTouchListener: ((PointF, PointF, PointF, MotionEvent) -> Any?)? = null
        set(value) {
            field = value
        }

    var preDrawListener: LayoutHandle? = null

    init {
        setOnDoubleTapListener(DoubleTapListener(this, 0))
        setOnTouchListener(ReadingTouchListener(0, this))
    }

    override fun setImageMatrix(matrix: Matrix) {
        super.setImageMatrix(matrix)
        // Replace the previous pre-draw listener with a new one
        preDrawListener?.also { viewTreeObserver.removeOnPreDrawListener(it) }
        preDrawListener = ViewUtils.addPreDrawListener(
            this,
            DispatchLambda(26, this),
            ActionDispatcher(17, this),
        )
    }

    fun setDrawableWithListener(
        drawable: Drawable?,
        drawableListener: ((Int, Int, Int, Int) -> Any?)?,
    ) {
        // The listener is stored before the drawable is applied, so it is already in place when
        // the drawable is set.
        this.drawableListener = drawableListener
        super.setImageDrawable(drawable)
        visibility = View.VISIBLE
    }

    /**
     * This reads and writes the private onClickCallback.
     */
    var onClickListener: AnswerClickListener?
        get() = onClickCallback
        set(value) {
            onClickCallback = value
        }
}
