/*
 * Lays out a grid of memory pieces as square MemoryPieceView children, one per cell, each found
 * again by a tag holding the cell's flat index. Assigning items, through bind or clearItems,
 * either rebuilds every view when the row count changes or animates just the changed cells.
 * updateLayout sizes and centres the pieces and loads their images once the view has a size, and
 * onLayout repeats it when the bounds change. The board handles touches itself: a finger lifted
 * over a cell reports that cell's row and column.
 */
package nl.garnolin.donaldduck.components.puzzle.memory

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.children
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import extensions.animateScale
import celldiff.CellDiffer
import images.ImageDefaults
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt
import app.piece.Content
import app.piece.EmptyContent
import app.piece.Piece
import app.ui.memory.MemoryPieceView
import nl.garnolin.donaldduck.style.R

/**
 * A game board for displaying memory puzzle pieces.
 */
class MemoryPuzzleBoardView constructor(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0, 0) {

    /**
     * Assigning an equal list does nothing. Only the row count decides a rebuild, so a change in
     * column count with the same rows goes through the per-cell path. field is assigned before the
     * diff, so items below already reads the new grid.
     */
    private var items: List<List<Content>> = listOf()
        set(value) {
            if (field != value) {
                val previous = field
                field = value
                // Going from or to an empty grid also lands here; clearing removes every view and
                // lays out nothing.
                if (previous.size != value.size) {
                    removeAllViews()
                    updateLayout()
                } else {
                    for ((rowIndex, colIndex) in CellDiffer.changedCells(value, previous)) {
                        // The flat index is row × columns + column: with 4 columns, row 2 column 1
                        // is view 9. A missing view is created here.
                        val pieceView = getPieceView(items.first().size * rowIndex + colIndex)
                        when (val newItem = value[rowIndex][colIndex]) {
                            is EmptyContent -> pieceView.animateScale(225L, 1f, 0f, endAction = { pieceView.alpha = 0f })
                            is Piece -> pieceView.flip(newItem.isVisible)
                        }
                    }
                }
            }
        }

    private var resourceFailedListener: () -> Unit = {}
    private var pieceClickListener: (Int, Int) -> Unit = { _, _ -> }
    private var layoutChangedListener: (Int, Int) -> Unit = { _, _ -> }

    fun clearItems() {
        items = listOf()
    }

    /**
     * Listeners are stored before items, because assigning items may run updateLayout, which
     * captures them.
     */
    fun bind(items: List<List<Content>>, layoutChanged: (Int, Int) -> Unit, itemFailedListener: () -> Unit, onPieceClickListener: (Int, Int) -> Unit) {
        layoutChangedListener = layoutChanged
        resourceFailedListener = itemFailedListener
        pieceClickListener = onPieceClickListener
        this.items = items
    }

    /**
     * Returns early until the view has a nonzero width and height; onLayout calls it again once
     * the bounds change. Each cell's view is sized pieceSize square, placed in the centred grid
     * and loads its images, while empty cells are made transparent and load nothing. Visible
     * pieces are flipped face up, and layoutChangedListener receives the board's pixel size: for
     * example, 4 columns and 3 rows of 200 px give (800, 600).
     */
    private fun updateLayout() {
        val shortestSide = minOf(width, height).takeIf { width > 0 && height > 0 } ?: 0

        if (shortestSide == 0) {
            return
        }

        items.forEachIndexed { rowIndex, cols ->
            cols.forEachIndexed { colIndex, item ->
                getPieceView(items.first().size * rowIndex + colIndex).apply {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        width = pieceSize
                        height = pieceSize
                    }
                    x = (pieceSize * colIndex + pieceOffsetX).toFloat()
                    // Center the board vertically when it is smaller than the view
                    val offsetY = (this@MemoryPuzzleBoardView.height - (pieceSize * items.size)).let { if (it <= 0) 0 else abs(it / 2) }
                    y = (pieceSize * rowIndex + offsetY).toFloat()
                }.also { pieceView ->
                    val frontImage = (item as? Piece)?.frontCoverUri ?: ""
                    val backImage = (item as? Piece)?.backCoverUri
                    val failedImage = item is EmptyContent
                    val onResourceFailed = resourceFailedListener
                    val isVisible = (item as? Piece)?.isVisible ?: false
                    pieceView.binding.apply {
                        if (failedImage) {
                            primaryImage.setAlpha(0F)
                            secondaryImage.setAlpha(0F)
                        } else {
                            primaryImage.setAlpha(1F)
                            secondaryImage.setAlpha(1F)

                            // The back image shows the back-cover drawable while loading and on
                            // failure, so its errors are not reported.
                            val secondaryLoader = secondaryImage.context.imageLoader
                            val secondaryRequest = ImageRequest.Builder(secondaryImage.context)
                                .data(backImage)
                                .target(secondaryImage)
                                .size(ImageDefaults.memoryPiece)
                                .placeholder(R.drawable.ic_memory_puzzle_back_cover)
                                .error(R.drawable.ic_memory_puzzle_back_cover)
                                .build()
                            secondaryLoader.enqueue(secondaryRequest)

                            // Only a failed front image calls the resource-failed listener.
                            val primaryLoader = primaryImage.context.imageLoader
                            val primaryRequest = ImageRequest.Builder(primaryImage.context)
                                .data(frontImage)
                                .target(primaryImage)
                                .size(ImageDefaults.memoryPiece)
                                .listener(onError = { _, _ -> onResourceFailed() })
                                .build()
                            primaryLoader.enqueue(primaryRequest)

                            if (isVisible) {
                                pieceView.flip(true)
                            }
                        }
                    }
                }.requestLayout()
            }
        }
        if (items.isNotEmpty()) {
            layoutChangedListener(
                (pieceSize * items.first().size),
                (pieceSize * items.size),
            )
        }
    }

    /**
     * Half the spare width: for example, width 1000 with 4 pieces of 200 px gives 100. Needs a
     * non-empty grid.
     */
    private val pieceOffsetX: Int
        get() = (width - (pieceSize * items.first().size)).let { if (it == 0) 0 else abs(it / 2) }

    /**
     * Recomputed on each read. It divides the shortest side by both the column count and the row
     * count and takes the smaller result. It then grows that size in 1.25% steps while the grid
     * still fits inside width and height, and returns the last fitting size capped by
     * memory_max_piece_size. For example, 1000 × 800 px with 4 columns and 3 rows gives 800/4 =
     * 200 and 800/3 = 266, so 200 grows until 4 pieces pass 1000 px, at about 250.
     */
    private val pieceSize: Int
        get() {
            val shortestSide = minOf(width, height).takeIf { width > 0 && height > 0 } ?: 0
            val sizeForMinAxis = shortestSide / items.first().size
            val sizeForMaxAxis = shortestSide / items.size
            val baseSize = Math.min(sizeForMinAxis, sizeForMaxAxis)
            // Grow the piece in small steps until the board no longer fits
            var factor = 1.0125f
            var targetSize = baseSize
            while (true) {
                val scaledSize = baseSize * factor
                val col = items.first().size * scaledSize
                val row = items.size * scaledSize
                if (col > width || row > height) {
                    return Math.min(context.resources.getDimension(R.dimen.memory_max_piece_size).roundToInt(), targetSize)
                }
                targetSize = scaledSize.toInt()
                factor += 0.0125f
            }
        }

    /**
     * Looks the view up among the children by its string tag and, if it is absent, creates one
     * sized pieceSize and adds it. Pieces are not clickable, since the board's onTouchEvent
     * handles clicks.
     */
    private fun getPieceView(index: Int): MemoryPieceView {
        val existingView = children.firstOrNull {
            it.tag == index.toString()
        } as? MemoryPieceView
        return existingView ?: MemoryPieceView(context).apply {
            tag = index.toString()
            isClickable = false
            layoutParams = FrameLayout.LayoutParams(pieceSize, pieceSize)
        }.also {
            addView(it)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only a real change of bounds triggers a new layout pass.
        if (changed) {
            updateLayout()
        }
    }

    // Maps the touch position to the row and column of the piece under it
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Always returns true, so the board gets the whole gesture through to ACTION_UP, even
        // outside the pieces.
        if (event != null) {
            val x = event.x
            val y = event.y
            // A cancelled gesture reports no click.
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    val clickedItem = if (items.isEmpty()) {
                        null
                    } else {
                        val offsetY = (height - (pieceSize * items.size)).let { if (it <= 0) 0 else abs(it / 2) }
                        // Uses the same vertical offset as updateLayout. floor turns a touch in
                        // the left or top margin into −1, which the bounds check rejects. For
                        // example, x 350 with offset 100 and 200 px pieces gives column 1.
                        val row = floor((y - offsetY) / pieceSize).toInt()
                        val col = floor((x - pieceOffsetX) / pieceSize).toInt()

                        if (row >= 0 && col >= 0 && row < items.size && col < (items.firstOrNull()?.size ?: 0)) {
                            row to col
                        } else {
                            null
                        }
                    }
                    clickedItem?.let { (row, col) ->
                        pieceClickListener(row, col)
                    }
                }
            }
        }

        return true
    }
}
