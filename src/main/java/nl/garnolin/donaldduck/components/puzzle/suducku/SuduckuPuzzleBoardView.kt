/*
 * Hosts the grid board and a horizontal RecyclerView of options inflated from duck_suducku, and
 * connects both to a FragmentHolder controller. setData applies the mode and the option list on
 * every call, but only replaces the board items and callbacks when the grid differs. Board value
 * changes pass through selectCell, which turns a null value into the selected option's 1-based
 * position and launches enterValue on the fragment's view model. Option selection and list changes
 * are forwarded to the controller.
 */
package nl.garnolin.donaldduck.components.puzzle.suducku

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.spacing.HalfMarginItemDecoration
import items.BoardItem
import items.BoardMode
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.style.R
import resourceoptions.ResourceItem
import resourceoptions.SuduckuOptionsAdapter
import presentation.suducku.FragmentHolder
import presentation.suducku.enterValue
import viewbinding.SudokuBoardBinding
import kotlin.math.roundToInt

class SuduckuPuzzleBoardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: SudokuBoardBinding

    private val board: InternalSuduckuBoard
    private var mode: BoardMode? = null
    private var controller: FragmentHolder? = null

    /**
     * Reads the adapter's submitted list; it is empty if the adapter is not a
     * SuduckuOptionsAdapter.
     */
    private val currentResources: List<ResourceItem>
        get() = (binding.list.adapter as? SuduckuOptionsAdapter)?.currentList ?: emptyList()

    /**
     * The layout manager is replaced only when the mode changes, so the option sizing follows the
     * current board size.
     */
    private fun setMode(value: BoardMode) {
        if (value == mode) {
            return
        }
        mode = value

        val orientation = LinearLayoutManager.HORIZONTAL
        val reverseLayout = false

        binding.list.layoutManager = object : LinearLayoutManager(context, orientation, reverseLayout) {
            // The options are sized to the board: the margins between the items are subtracted
            // from the available size, the rest is divided over the items
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // Example: width 600, 6 options and a half margin of 8 leave 600 - 40 = 560, so
                // each option is about 93 px and square.
                val size = width -
                    (value.size - 1) * context.resources.getDimension(R.dimen.default_horizontal_margin_half)

                lp?.width = (1f / value.size * size).roundToInt()
                lp?.height = lp?.width ?: 0

                // Returning true accepts the params after they have been resized in place.
                return true
            }
        }
    }

    private fun setResources(resources: List<ResourceItem>) {
        (binding.list.adapter as? SuduckuOptionsAdapter)?.submitList(resources)
    }

    init {
        // The layout is inflated without attaching and then added, so the child views can be
        // looked up under it.
        val view = LayoutInflater.from(context).inflate(R.layout.duck_suducku, this, false)
        addView(view)

        val board: InternalSuduckuBoard? = ViewBindings.findChildViewById(view, R.id.board)
        val boardBackground: ImageView? = ViewBindings.findChildViewById(view, R.id.board_background)
        val boardBorder: View? = ViewBindings.findChildViewById(view, R.id.board_border)
        val options: RecyclerView? = ViewBindings.findChildViewById(view, R.id.options)

        // The first missing view in check order is named in the exception.
        if (board == null || boardBackground == null || boardBorder == null || options == null) {
            val missingId = when {
                board == null -> R.id.board
                boardBackground == null -> R.id.board_background
                boardBorder == null -> R.id.board_border
                else -> R.id.options
            }

            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        binding = SudokuBoardBinding(
            board,
            boardBackground,
            boardBorder,
            options
        )
        this.board = board

        val viewPool = RecyclerView.RecycledViewPool().apply {
            // Keeps up to 9 recycled views of view type 0, shared by the options list.
            setMaxRecycledViews(0, 9)
        }

        // Before setData assigns a controller, option events are dropped.
        options.adapter = SuduckuOptionsAdapter(
            { item -> controller?.switchResourceSelectedState(item) },
            { resources -> controller?.onSuduckuResourcesChanged(resources) }
        )
        options.setRecycledViewPool(viewPool)
        // Removing the item animator means list updates are not animated.
        options.itemAnimator = null
        options.addItemDecoration(HalfMarginItemDecoration())
    }

    fun setData(
        items: ArrayList<List<BoardItem>>,
        mode: BoardMode,
        controller: FragmentHolder,
        resources: ArrayList<ResourceItem>,
        emptyImageUrl: String
    ) {
        // Mode and options are applied before the equality check, so they update even when the
        // grid is unchanged.
        setMode(mode)
        setResources(resources)

        // An unchanged grid also keeps the previous controller and callbacks.
        if (items == board.items) {
            return
        }

        this.controller = controller

        // The mode is set before items because the items setter may refresh cells, which reads the
        // mode's offsets.
        board.mode = mode
        board.items = items

        board.onValueChanged = { row: Int, col: Int, value: Int? ->
            selectCell(controller, this, row, col, value)
        }
        // This lambda reads this.controller when it runs, while onValueChanged keeps the
        // controller passed in here.
        board.onLayoutChanged = { size: Int, offsetX: Int, offsetY: Int ->
            this.controller?.onSuduckuLayoutChanged(size, offsetX, offsetY, emptyImageUrl)
        }
        board.onResourceFailedToLoad = controller::onResourceFailedToLoad
    }

    fun setEasyMode(enabled: Boolean) {
        binding.board.setEasyMode(enabled)
    }

    companion object {
        /**
         * A non-null id is entered as is. Otherwise the value is the selected option's index + 1,
         * which is 0 when no option is selected.
         */
        fun selectCell(
            controller: FragmentHolder,
            view: SuduckuPuzzleBoardView,
            row: Int,
            col: Int,
            id: Int?
        ) {
            val value =
                id ?: ((view.currentResources.indexOfFirst { item -> item.isSelected }) + 1)

            val viewModel = controller.fragment.viewModel
            // enterValue runs on the view model's own dispatcher within viewModelScope.
            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                viewModel.enterValue(row, col, value)
            }
        }
    }
}
