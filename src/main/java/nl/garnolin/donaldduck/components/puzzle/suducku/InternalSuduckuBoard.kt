/*
 * A square grid view that places one SuduckuOptionView per board item, sizes the grid to fit
 * inside the parent FrameLayout, centers it, and turns drops and taps into row/column value
 * changes. Assigning items compares the new grid with the old one. A single changed cell is
 * updated in place with animation; any other change repositions every cell through refreshCells,
 * which also reports the board size and offsets via onLayoutChanged. All geometry comes from the
 * parent's current size, so before layout every size and offset is 0. The board never edits items
 * itself; input only reaches the owner through onValueChanged.
 */
package nl.garnolin.donaldduck.components.puzzle.suducku

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import celldiff.CellDiffer
import items.BoardItem
import items.BoardMode
import app.items.GeneratedItem
import app.items.UserItem
import nl.garnolin.donaldduck.style.R
import app.cyvovia.SuduckuOptionView
import kotlin.math.floor
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
internal class InternalSuduckuBoard(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0), View.OnDragListener {
    /**
     * When on, cell backgrounds show correctness: user cells turn green or red, generated cells
     * green. When off, every cell uses the default color.
     */
    private var easyMode = false

    var items: List<List<BoardItem>> = emptyList()

        set(value) {
            // Equal grids return early, so reassigning the same content rebuilds no views.
            if (field == value) {
                return
            }

            val oldBoard = field
            field = value

            // If the board size was changed, we have to refresh all cells
            if (oldBoard.size != value.size) {
                removeAllViews()
                refreshCells()
            } else {
                val diff = CellDiffer.changedCells(value, oldBoard)

                // When only one cell is different, only that cell is updated (animated)
                if (diff.size == 1) {
                    diff.first().let { (row, column) ->
                        updateCell(value[row][column], row, column, true)
                    }
                } else {
                    refreshCells()
                }
            }
        }

    /**
     * The callbacks start as no-ops until the owning view assigns them, so input before that is
     * dropped.
     */
    var onValueChanged: (row: Int, col: Int, value: Int?) -> Unit = { _: Int, _: Int, _: Int? -> }
    var onLayoutChanged: (size: Int, offsetX: Int, offsetY: Int) -> Unit = { _: Int, _: Int, _: Int -> }
    var onResourceFailedToLoad: () -> Unit = {}
    /**
     * Supplies per-row and per-column margin multipliers that updateCell reads.
     */
    var mode = BoardMode.SIX_BY_SIX

    /**
     * Bounds from the last layout that caused a refresh; a later layout with identical bounds is
     * skipped.
     */
    private var lastLeft: Int? = null
    private var lastTop: Int? = null
    private var lastRight: Int? = null
    private var lastBottom: Int? = null

    /**
     * Base margin unit, multiplied by the mode's offset for each side of a cell.
     */
    private val pieceMargin = context.resources.getDimension(R.dimen.puzzle_piece_margin)

    private val greenColor: Int by lazy { ContextCompat.getColor(context, R.color.green_puzzle) }
    private val redColor: Int by lazy { ContextCompat.getColor(context, R.color.red_puzzle) }
    private val defaultColor: Int by lazy { ContextCompat.getColor(context, R.color.puzzle_sudoku_bg) }

    /**
     * Id of the item under the last ACTION_DOWN, or -1 when that down landed outside the grid.
     */
    private var lastDownValue = -1

    init {
        setOnDragListener(this)
    }

    /**
     * Points that fall outside the grid are ignored and raise no callback.
     */
    fun setValueAt(x: Float, y: Float, value: Int?) {
        findCellAt(x, y)?.let { (row: Int, column: Int) ->
            onValueChanged(row, column, value)
        }
    }

    fun updateCell(cell: BoardItem, row: Int, column: Int, animate: Boolean) {
        // Try to reuse a view if possible, otherwise create a new one
        val itemId = cell.id
        // Views are matched by tag, which is the item id as a string, so an item keeps its view
        // across refreshes; a new view is added only for unseen ids.
        val cellView = children.firstOrNull { it.tag == itemId.toString() } as? SuduckuOptionView
            ?: SuduckuOptionView(context).apply {
                tag = itemId.toString()
                isClickable = false
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                this@InternalSuduckuBoard.addView(this)
            }

        val itemBinding = cellView.binding

        // Build the options view for size and position
        val cellSize = computeCellSize()
        itemBinding.root.layoutParams = (itemBinding.root.layoutParams as FrameLayout.LayoutParams).apply {
            width = cellSize
            height = cellSize
        }

        cellView.x = column * cellSize + computeOffsetX().toFloat()
        cellView.y = row * cellSize + computeOffsetY().toFloat()

        // Set the image content or update the empty state
        cellView.updateIcon(false, false)
        when (cell) {
            is UserItem -> {
                val backgroundColor =
                    if (!easyMode) defaultColor else if (cell.isCorrect) greenColor else redColor

                itemBinding.background.setBackgroundColor(backgroundColor)

                cellView.loadImage(
                    action = { onResourceFailedToLoad() },
                    resource = cell.uri,
                    animate = animate
                )
            }

            is GeneratedItem -> {
                itemBinding.background.setBackgroundColor(
                    if (!easyMode) defaultColor else greenColor
                )

                cellView.loadImage(
                    action = { onResourceFailedToLoad() },
                    resource = cell.uri,
                    animate = animate
                )
            }

            else -> cellView.setEmpty(animate)
        }

        // Build the content view to position it properly inside the cell
        val right = mode.rightOffsets.find { (key, _) -> key == column }?.second
        val left = mode.leftOffsets.find { (key, _) -> key == column }?.second
        val top = mode.topOffsets.find { (key, _) -> key == row }?.second
        val bottom = mode.bottomOffsets.find { (key, _) -> key == row }?.second

        val startMargin = (left ?: 1) * pieceMargin
        val topMargin = (top ?: 1) * pieceMargin
        val endMargin = (right ?: 1) * pieceMargin
        val bottomMargin = (bottom ?: 1) * pieceMargin

        itemBinding.imageContainer.layoutParams = (itemBinding.imageContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(startMargin.toInt(), topMargin.toInt(), endMargin.toInt(), bottomMargin.toInt())
        }

        // If any layout params change, we have to request a new layout
        cellView.requestLayout()
    }

    @VisibleForTesting
    fun refreshCells() {
        // A zero size means the parent has no measured size or is not a FrameLayout; cells are
        // left untouched until a later layout.
        val boardSize = computeBoardSize(hasNoMargin = true)
        if (boardSize == 0) return

        // The reported size includes the board margin on both sides, while the cells use the size
        // without it.
        onLayoutChanged(
            computeBoardSize(false),
            computeOffsetX(),
            computeOffsetY()
        )

        for ((row, rowItems) in items.withIndex()) {
            for ((col, cell) in rowItems.withIndex()) {
                updateCell(cell, row, col, false)
            }
        }
    }

    /**
     * Only the start margin is read, and it is applied to both sides of both axes.
     */
    fun getBoardMargin(): Int =
        (layoutParams as? FrameLayout.LayoutParams)?.marginStart ?: 0

    /**
     * Calculate the current size of the board, calculated from the minimum of either the
     * parent width or height. This is the max width or height so the resulting board is a square.
     */
    @VisibleForTesting
    fun computeBoardSize(hasNoMargin: Boolean): Int {
        // Example: parent 700x900 with margin 20 gives 660x860, so the square side is 660, or 700
        // when hasNoMargin is false.
        val width = (parent as? FrameLayout)?.let { it.width - getBoardMargin() * 2 } ?: 0
        val height = (parent as? FrameLayout)?.let { it.height - getBoardMargin() * 2 } ?: 0

        // This also returns 0 when the parent is not a FrameLayout, because both dimensions then
        // fall back to 0.
        if (width == 0 || height == 0) {
            return 0
        }

        val requiredWidthAndHeight = if (width > height) {
            height
        } else {
            width
        }
        val margin = if (hasNoMargin) 0 else getBoardMargin() * 2

        val size = requiredWidthAndHeight + margin

        return size
    }

    /**
     * Calculate the offset (padding) that has to be added to adjust the left position of a cell so
     * the board is centered horizontally in the parent container.
     */
    @VisibleForTesting
    fun computeOffsetX(): Int {
        // Splits the space left over after the cell columns evenly on both sides. Example: width
        // 605 and 6 rows give cellSize 100, diff 5, and 2.5 rounds to an offset of 3.
        if (items.isEmpty()) return 0

        val cellSize = computeCellSize()
        val width = (parent as? FrameLayout)?.let { it.width - getBoardMargin() * 2 } ?: 0

        val diff = width - items.size * cellSize
        if (diff != 0) {
            return (diff / 2f).roundToInt()
        }

        return 0
    }

    /**
     * Calculate the offset (padding) that has to be added to adjust the top position of a cell so
     * the board is centered vertically in the parent container.
     */
    @VisibleForTesting
    fun computeOffsetY(): Int {
        // Same centering as computeOffsetX, applied vertically and based on the length of the
        // first row.
        if (items.isEmpty()) return 0

        val cellSize = computeCellSize()
        val height = (parent as? FrameLayout)?.let { it.height - getBoardMargin() * 2 } ?: 0

        val diff = height - items.first().size * cellSize
        if (diff != 0) {
            return (diff / 2f).roundToInt()
        }

        return 0
    }

    @VisibleForTesting
    fun computeCellSize(): Int {
        if (items.isEmpty()) return 0
        // Integer division drops the remainder; the offsets then absorb the leftover pixels.
        return computeBoardSize(hasNoMargin = true) / items.size
    }

    fun findCellAt(x: Float, y: Float): Pair<Int, Int>? {
        val cellSize = computeCellSize()
        if (cellSize == 0) {
            return null
        }

        // Example: y=250, offsetY=100, cellSize 100 gives row 1. Because floor rounds toward
        // negative infinity, points above or left of the grid give -1 and are rejected below.
        val row = floor((y - computeOffsetY()) / cellSize).toInt()
        val column = floor((x - computeOffsetX()) / cellSize).toInt()

        // Columns are bounded by the first row's length; an empty grid rejects every point.
        val outOfRows = row >= items.size || column >= items.firstOrNull()?.size ?: 0
        if (outOfRows || row < 0 || column < 0) return null

        return row to column
    }

    /**
     * Only drops that carry exactly one clip item are handled, and its text must parse as an
     * integer. Returning true for every event keeps this view receiving the rest of the drag.
     */
    override fun onDrag(view: View, event: DragEvent?): Boolean {
        if (event != null && event.action == DragEvent.ACTION_DROP) {
            val clipData = event.clipData
            if (clipData.itemCount == 1) {
                val number = clipData.getItemAt(0).text.toString().toInt()
                val x = event.x
                val y = event.y

                if (number < 0) {
                    // A negative value is used for the delete action
                    setValueAt(x, y, null)
                    return true
                }

                // The clip data holds a 0 based value, the cells use 1 based values
                setValueAt(x, y, number + 1)
            }
        }
        return true
    }

    /**
     * Cells are refreshed only when the layout changed and the bounds differ from the last
     * refresh, which avoids repositioning every cell for a repeated layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            if (lastLeft == left && lastBottom == bottom && lastRight == right && lastTop == top) {
                return
            }

            lastLeft = left
            lastTop = top
            lastRight = right
            lastBottom = bottom

            refreshCells()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        val x = event.x
        val y = event.y

        val (row: Int, column: Int) = findCellAt(x, y) ?: run {
            if (event.action == MotionEvent.ACTION_DOWN) {
                lastDownValue = -1
            }
            return true
        }
        val item = items[row][column]

        // Move events are not handled.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownValue = item.id
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clear the cell when the touch ends on the same cell it started on
                if (event.action == MotionEvent.ACTION_UP && item.id == lastDownValue) {
                    setValueAt(x, y, null)
                }
            }
        }

        return true
    }

    /**
     * A full refresh is needed so every cell background is repainted for the new mode.
     */
    fun setEasyMode(enabled: Boolean) {
        easyMode = enabled

        refreshCells()
    }
}
