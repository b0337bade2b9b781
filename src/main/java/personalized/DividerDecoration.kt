/*
 * Reserves space under each RecyclerView item for the theme's list divider drawable and paints
 * that drawable into the space. The constructor reads the drawable from the context theme and
 * fixes the orientation. getItemOffsets sizes each gap, and onDraw picks the vertical or
 * horizontal painter; neither does anything when no drawable was found. The painters place each
 * divider from the child's decorated bounds plus its current translation, so dividers follow
 * moving items.
 */
package personalized

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import logging.Logger

/**
 * Draws a Divider between items in a RecyclerView
 */
class DividerDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    companion object {
        private val DIVIDER_ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    /**
     * Offsets and drawing read this on every pass, so a new drawable set here applies at the next
     * layout and draw.
     */
    var divider: Drawable? = null
    private val orientation: Int
    /**
     * A scratch rectangle that is overwritten for each child while drawing.
     */
    private val tempRect: Rect = Rect()

    init {
        val styledAttributes: TypedArray =
            context!!.obtainStyledAttributes(null, DIVIDER_ATTRS, 0, 0)
        divider = styledAttributes.getDrawable(0)
        if (divider == null) {
            Logger.instance
                .warn("@android:attr/listDivider was not set")
        }
        // Recycled once the drawable has been read; the TypedArray must not be used after this.
        styledAttributes.recycle()
        // 1 draws the dividers below each item, anything else to its right
        orientation = RecyclerView.VERTICAL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without a divider, items get no extra spacing and onDraw draws nothing.
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == RecyclerView.VERTICAL) {
            // For example, a divider with intrinsic height 2 adds 2 pixels below every item, the
            // last one included.
            outRect.set(0, 0, 0, divider!!.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider!!.intrinsicWidth, 0)
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // drawHorizontal relies on this check, because it reads bounds through the layout manager.
        if (parent.getLayoutManager() == null) {
            return
        }
        if (divider == null) {
            return
        }

        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(canvas, parent)
        } else {
            drawHorizontal(canvas, parent)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        var left = 0
        var right = 0
        // Saving here and restoring in finally stops the padding clip from affecting anything
        // drawn after the decoration.
        val save = canvas.save()
        try {
            // With clipToPadding, dividers span the inner width and are clipped out of the
            // padding; without it, they span the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft()
                right = parent.getWidth() - parent.getPaddingRight()
                canvas.clipRect(
                    left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom()
                )
            } else {
                left = 0
                right = parent.getWidth()
            }
            // One less than the attached children, so the last attached child gets no divider
            // drawn: with 5 children, dividers appear under indices 0 to 3.
            val childCount: Int = parent.getChildCount() - 1
            for (i in 0 until childCount) {
                val child: View = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, tempRect)
                val bottom: Int = tempRect.bottom + Math.round(child.getTranslationY())
                // The divider fills the bottom of the reserved gap and ends at the child's
                // decorated bottom edge.
                val top: Int = bottom - divider!!.intrinsicHeight
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        var top = 0
        var bottom = 0
        val save = canvas.save()
        try {
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop()
                bottom = parent.getHeight() - parent.getPaddingBottom()
                canvas.clipRect(
                    parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom
                )
            } else {
                top = 0
                bottom = parent.getHeight()
            }
            val childCount: Int = parent.getChildCount() - 1
            for (i in 0 until childCount) {
                val child: View = parent.getChildAt(i)
                parent.getLayoutManager()
                    ?.getDecoratedBoundsWithMargins(child, tempRect)
                // Mirrors drawVertical along the x axis: each divider ends at the child's
                // decorated right edge.
                val right: Int = tempRect.right + Math.round(child.getTranslationX())
                val left: Int = right - divider!!.intrinsicWidth
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }
}
