package view.theme

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lettergrid.WordfinderCharGridAdapter

/**
 * What the word finder grid's touch listener reports to: the letter cells of [grid] (its span the
 * column count), each letter the finger moves onto to [onLetter], the finger lifting to
 * [onSelectionFinished]. Used by WordfinderFragmentActions kind 2, which makes it over the screen's
 * grid and the view model's input and release.
 */
class WordfinderInputHandler(
    private val grid: RecyclerView,
    onLetter: (Int, Int, String) -> Unit,
    override val onSelectionFinished: () -> Unit,
) : WordFinderCallbacks {
    override val columnCount: Int
        get() = (grid.layoutManager as? GridLayoutManager)?.spanCount ?: 1
    override val letterSelectionListener = WordFinderCallbacks.LetterSelectionListener(onLetter)

    override fun getItem(position: Int): Any? = (grid.adapter as? WordfinderCharGridAdapter)?.getItem(position)
}
