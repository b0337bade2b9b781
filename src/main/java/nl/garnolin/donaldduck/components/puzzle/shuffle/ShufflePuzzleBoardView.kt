/*
 * Draws a sliding-tile puzzle as a grid of PuzzlePieceView children inside a FrameLayout and turns
 * touch gestures into moves on a PuzzleController. Game state arrives through render, which maps
 * the board to Piece items and calls bind. The items setter compares the new grid with the old one
 * and then does one of three things: fades out one piece, slides one piece into the cell that was
 * empty, or rebuilds every tile through updateTiles. Views are found again by a tag holding the
 * piece id, so they persist across updates. onTouchEvent uses the same cell size math as
 * updateTiles, so the two must stay in step.
 */
package nl.garnolin.donaldduck.components.puzzle.shuffle

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.children
import image.ButtonPiece
import image.EmptyPiece
import image.ImagePiece
import image.Piece
import kotlin.math.abs
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleFragment
import nl.garnolin.donaldduck.style.R
import app.puzzle.PuzzleAnimatorListener
import app.puzzle.PuzzleConstants
import puzzle.PuzzleController
import app.puzzle.PuzzlePieceAnimatorUpdater
import app.puzzle.PuzzlePieceView
import nl.garnolin.donaldduck.domain.info.Direction
import celldiff.CellDiffer
import androidx.fragment.app.FragmentManager
import app.game.model.Finished
import app.game.model.Playing
import app.game.model.Ready
import app.game.model.ShuffleUiState
import app.game.model.Shuffling

/**
 * A board view for the shuffle puzzle.
 */
class ShufflePuzzleBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Backing store for items. Reads go through the items property, but writing here directly
     * skips the diff-and-animate setter.
     */
    private var boardItems = listOf<List<Piece>>()
    /**
     * Every call on the controller uses ?., so while it is null, touches and rebuilds do not reach
     * the game.
     */
    var controller: PuzzleController? = null
    /**
     * The piece under the finger at ACTION_DOWN, kept until ACTION_UP or ACTION_CANCEL clears it.
     * A down outside the grid leaves it unchanged.
     */
    private var draggedTile: Piece? = null
    /**
     * Set during ACTION_MOVE, but only to a direction the controller accepts. A gesture that never
     * passed canMove therefore ends as a tap.
     */
    private var swipeDirection: Direction? = null
    private var touchDownX: Float = 0.0f
    private var touchDownY: Float = 0.0f
    /**
     * Start point minus current point, recomputed on every event, so a finger moving left or up
     * makes these positive.
     */
    private var deltaX: Float = 0.0f
    private var deltaY: Float = 0.0f

    /**
     * items is assigned before controller, so any updateTiles this triggers calls shufflePuzzle on
     * the controller held before this call.
     */
    fun bind(items: List<List<Piece>>, controller: PuzzleController) {
        this.items = items
        this.controller = controller
    }

    /**
     * Runs only when the grid differs from the current one. A different row count rebuilds every
     * view; the same row count diffs cell by cell.
     */
    private var items: List<List<Piece>>
        get() = boardItems
        set(value) {
            if (boardItems != value) {
                val oldValue = boardItems
                boardItems = value

                if (oldValue.size != value.size)
                    removeAllViews()

                if (oldValue.size != value.size) {
                    updateTiles()
                } else {
                    // Each entry is a (row, column) pair, indexed that way into the grids below.
                    val differences = CellDiffer.changedCells(value, oldValue)

                    if (value.isNotEmpty()) {
                        // Zero changed cells, or more than two, fall through to a full rebuild.
                        when (differences.size) {
                            1 -> {
                                // A single position changed: fade out the piece that was there
                                val item = differences.first()

                                // Only animate when the position lies within the previous board
                                if (item.first < oldValue.size && item.second < (oldValue.firstOrNull()?.size ?: 0)) {
                                    val view =
                                        findOrCreateTile(
                                            oldValue[item.first][item.second].getId()
                                        )

                                    // Values run from 1 to 0 over 150 ms, and the view is removed
                                    // from the board once the listener's end callback fires.
                                    val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
                                    animator.duration = 150
                                    animator.addUpdateListener(PuzzlePieceAnimatorUpdater(view, 2))
                                    animator.addListener(PuzzleAnimatorListener({
                                        removeView(view)
                                    }, this))
                                    animator.start()
                                }
                            }
                            2 -> {
                                // See where the pieces have moved from and to
                                val fromItem = differences.firstOrNull {
                                    val index = oldValue[it.first][it.second]
                                    val containsFrom = index is EmptyPiece

                                    containsFrom
                                }
                                val toItem = differences.firstOrNull {
                                    val index = oldValue[it.first][it.second]
                                    val containsFrom = index !is EmptyPiece
                                    containsFrom
                                }

                                // If neither changed cell was empty before, no slide can be
                                // inferred, so the board is rebuilt instead.
                                if (fromItem != null && toItem != null) {
                                    val view =
                                        findOrCreateTile(oldValue[toItem.first][toItem.second].getId())
                                    val fromY =
                                        (view.y).toFloat()
                                    // Row spacing is tileHeight, matching updateTiles; with
                                    // height 300 and 3 rows, row 2 lands at y = 200.
                                    val toY = (tileHeight * fromItem.first).toFloat()

                                    // Columns are spaced by width divided by column count, the
                                    // same step updateTiles uses for x.
                                    val xAnimator = ValueAnimator.ofFloat(view.x.toFloat(), (fromItem.second * tileWidth).toFloat())
                                    val updater = PuzzlePieceAnimatorUpdater(view, 0)
                                    xAnimator.addUpdateListener(updater)

                                    val yAnimator = ValueAnimator.ofFloat(fromY, toY)
                                    yAnimator.addUpdateListener(
                                        PuzzlePieceAnimatorUpdater(view, 1)
                                    )

                                    val animator = AnimatorSet()
                                    animator.duration = 150
                                    animator.playTogether(xAnimator, yAnimator)
                                    // The end callback is empty. The moved view stays in the board
                                    // and is found again by its tag on the next update.
                                    animator.addListener(PuzzleAnimatorListener({ }, this))
                                    animator.start()
                                } else
                                    updateTiles()
                            }
                            else -> updateTiles()
                        }
                    }
                }
            }
        }

    /**
     * Sizes and places each piece at its grid cell, reusing views by tag, then asks the controller
     * to shuffle. Every rebuild, including one caused by a layout change, therefore calls
     * shufflePuzzle.
     */
    private fun updateTiles() {
        items.forEachIndexed { y, row ->
            row.forEachIndexed { x, column ->
                val view = findOrCreateTile(column.getId())
                // The special pieces -2 and -1 use fixed view ids
                view.id = when (column.getId()) {
                    -2 -> PuzzleConstants.puzzleStartPiece
                    -1 -> PuzzleConstants.puzzleEmptyPiece
                    else -> PuzzleConstants.puzzlePieces[column.getId()] as Int
                }
                val layoutParams = view.layoutParams as LayoutParams
                layoutParams.width = tileWidth
                layoutParams.height = tileHeight

                view.layoutParams = layoutParams
                view.x = (tileWidth * x).toFloat()
                view.y = (tileHeight * y).toFloat()

                // Image pieces show their bitmap, the start button shows the localized start
                // label, and any other piece, such as EmptyPiece, has its content hidden.
                when (column) {
                    is ImagePiece -> view.setImage(column.bitmap)
                    is ButtonPiece -> view.setText(view.context.getString(R.string.sliding_puzzle_start))
                    else -> view.hideAll()
                }

                view.requestLayout()
            }
        }
        controller?.shufflePuzzle()
    }

    /**
     * A changed layout alters the tile sizes, so all tiles are resized and repositioned.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            updateTiles()
        }
    }

    /**
     * Events are ignored while the grid is empty. Returning true in every case keeps the rest of
     * the gesture coming to this view after ACTION_DOWN.
     */
    @Suppress("ComplexMethod")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val direction: Direction
        if (items.isNotEmpty() && event != null) {
            val posX = event.x
            val posY = event.y

            deltaX = touchDownX - posX
            deltaY = touchDownY - posY

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Same geometry as updateTiles: with height 300 and 3 rows, a touch at y = 250
                    // hits row 2.
                    val yIndex = (event.y / tileHeight).toInt()
                    val xIndex = (event.x / tileWidth).toInt()
                    // A touch beyond the last row or column picks no tile, for example one landing
                    // in the leftover pixels from integer tile sizes.
                    if (yIndex < items.size && xIndex < (items.firstOrNull()?.size ?: 0)) {
                        draggedTile = items[yIndex][xIndex]
                        touchDownX = posX
                        touchDownY = posY
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val id = draggedTile?.getId()
                    if (id != null) {
                        // The larger axis wins, and ties go horizontal. deltaX 30 with deltaY -10
                        // gives EAST; deltaX 5 with deltaY -40 gives SOUTH.
                        direction = if (abs(deltaX) >= abs(deltaY)) {
                            if (deltaX >= 0) Direction.EAST else Direction.WEST
                        } else {
                            if (deltaY >= 0) Direction.NORTH else Direction.SOUTH
                        }

                        // Later moves can replace the direction. A rejected direction keeps the
                        // last accepted one.
                        if (controller?.canMove(id, direction) == true)
                            swipeDirection = direction
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    draggedTile?.let { tile ->
                        val swiped = swipeDirection

                        if (swiped == null) {
                            // We have tapped a tile if the users did not travel and move a large distance
                            // We'll take the current touch and perform a possible swipe action on the underlying
                            // tile

                            // If the swipe direction is null, let's try and move the tile if the movement is small
                            if (abs(deltaX) < 20 && abs(deltaY) < 20) {
                                // A tap moves the tile in the first direction, in
                                // Direction.entries order, that the controller allows. A tile with
                                // no legal move stays where it is.
                                val potentialDirection = Direction.entries.firstOrNull {
                                    controller?.canMove(tile.getId(), it) == true
                                }

                                potentialDirection?.let {
                                    controller?.moveTile(
                                        tile.getId(),
                                        it
                                    )
                                }
                            }

                            // We might have pushed the start button
                            controller?.let { controller ->
                                val viewModel = (controller as PuzzleFragment).viewModel

                                // This check runs after any tap move and needs the controller to
                                // be a PuzzleFragment.
                                if (tile is ButtonPiece) {
                                    // Click the start button
                                    viewModel.gameState.shuffleStep()
                                }
                            }
                        } else
                            controller?.moveTile(tile.getId(), swiped)
                    }

                    // Clearing all gesture state means the next ACTION_DOWN starts fresh.
                    draggedTile = null
                    swipeDirection = null
                    deltaX = 0.0f
                    deltaY = 0.0f
                    touchDownX = 0.0f
                    touchDownY = 0.0f
                }
            }
        }
        return true
    }

    /**
     * Matches a child by the piece id stored as a string tag, and creates and adds a view when
     * none matches. New views start at wrap_content and get their real size from updateTiles. They
     * are not clickable, so touches fall through to this board's onTouchEvent.
     */
    private fun findOrCreateTile(id: Int): PuzzlePieceView {
        val existingView =
            children.firstOrNull { it.tag == id.toString() }
        return (existingView as? PuzzlePieceView) ?: PuzzlePieceView(context).also { view ->
            view.tag = id.toString()
            view.isClickable = false

            val params = LayoutParams(
                -2 /* wrap_content */,
                -2 /* wrap_content */
            )
            view.layoutParams = params

            addView(view)
        }
    }

    /**
     * Board height split evenly over the rows with integer division, so leftover pixels below the
     * last row belong to no tile.
     */
    private val tileHeight: Int
        get() = height / items.size

    /** As [tileHeight], across: the board's width over the column count. */
    private val tileWidth: Int
        get() = width / items.first().size

    // The game's screen on the board (the shuffle fragment calls these). The tiles are the game's
    // pieces; its empty cell is the start button until the board is shuffled. A solved board keeps its last tiles and takes no more moves.
    private var lastGrid: List<List<app.game.model.Piece?>> = emptyList()

    /**
     * Ready, Shuffling and Playing boards are converted and bound; Finished and any other state
     * return early, leaving the current tiles. Null cells become the start button only in Ready
     * and EmptyPiece otherwise. With no controller set, the fragment found from this view is used
     * and must implement PuzzleController.
     */
    fun render(state: ShuffleUiState) {
        val grid = when (state) {
            is Ready -> state.board
            is Shuffling -> state.board
            is Playing -> state.board
            is Finished -> return
            else -> return
        }
        // The board is cast unchecked to a grid of nullable game pieces before being mapped.
        @Suppress("UNCHECKED_CAST")
        grid as List<List<app.game.model.Piece?>>
        lastGrid = grid
        val pieces = grid.map { row ->
            row.map { piece -> if (piece != null) ImagePiece(piece.id, piece.bitmap) else if (state is Ready) ButtonPiece() else EmptyPiece() }
        }
        bind(pieces, controller ?: FragmentManager.findFragment<androidx.fragment.app.Fragment>(this) as PuzzleController)
    }

    /**
     * Only true has an effect. Dropping the controller stops touches from moving tiles, though a
     * later render binds a controller again through its fallback.
     */
    fun setCompleted(completed: Boolean) {
        if (completed) controller = null
    }
}
