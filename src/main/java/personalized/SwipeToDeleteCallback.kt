/*
 * Paints swipe feedback behind a RecyclerView row: a red strip grows from the right edge as the
 * row slides left, with a white delete icon inset in it. The guard is consulted on every draw.
 * When a swipe settles at rest, the strip area is cleared instead. Drawables and colours are
 * resolved once from the constructor context. Icon sizes are computed lazily on first draw.
 * Handling a completed swipe is left to subclasses.
 */
package personalized

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.R
import app.environment3.HeaderConfigurationActions

/**
 * Drag directions are 0 and onMove returns false, so rows can only be swiped left.
 * [swipeGuard] answers true for a row that is not swiped: a function of the row's position (the
 * dialog's, or [HeaderConfigurationActions] kind 1).
 */
abstract class SwipeToDeleteCallback(
    context: Context,
    private val swipeGuard: (Int) -> Any,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    private val deleteIcon = context.getDrawable(R.drawable.ic_delete)
    /**
     * The icon is drawn at half its intrinsic size, so a 48-pixel drawable draws at 24. A missing
     * drawable yields 0.
     */
    private val iconWidth = lazy { (deleteIcon?.intrinsicWidth ?: 0) / 2 }
    private val iconHeight = lazy { (deleteIcon?.intrinsicHeight ?: 0) / 2 }
    private val background = ColorDrawable()
    private val backgroundColor = context.getColor(R.color.duck_red)
    private val iconColor = context.getColor(R.color.white)
    /**
     * The CLEAR transfer mode erases pixels to transparent rather than painting a colour.
     */
    private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    final override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        return false
    }

    final override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // The guard's result is read as a Boolean. When it is true, this returns before super, so
        // the row is not translated either and stays in place.
        if (swipeGuard.invoke(viewHolder.bindingAdapterPosition) as Boolean) {
            // Items rejected by the guard get no swipe background
            return
        }
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top
        // The row is at rest and not being dragged. The strip from right + dX to the right edge is
        // erased so no red remains behind the row.
        if (dX == 0f && !isCurrentlyActive) {
            // The swipe is over: clear what was drawn behind the item
            canvas.drawRect(
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat(),
                clearPaint,
            )
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        background.color = backgroundColor
        // A left swipe has negative dX. With right = 1080 and dX = -200, the strip spans 880 to
        // 1080 and widens as the finger moves.
        background.setBounds(
            itemView.right + dX.toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom,
        )
        background.draw(canvas)

        // The icon is centred vertically, and its right margin equals the vertical gap. With
        // itemHeight 120 and iconHeight 24, the gap is 48, so the icon spans right-72 to right-48.
        val iconTop = itemView.top + (itemHeight - iconHeight.value) / 2
        val iconMargin = (itemHeight - iconHeight.value) / 2
        val iconLeft = itemView.right - iconMargin - iconWidth.value
        val iconRight = itemView.right - iconMargin
        val iconBottom = iconTop + iconHeight.value

        deleteIcon?.setBounds(iconLeft, iconTop, iconRight, iconBottom)
        deleteIcon?.setTint(iconColor)
        deleteIcon?.draw(canvas)
        // Super translates the row by dX after the strip and icon are drawn, so they show in the
        // gap it leaves.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
