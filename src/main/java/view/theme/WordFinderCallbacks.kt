package view.theme

/**
 * What the word finder grid's touch listener reports to: the grid's column count and its items
 * (one a cell, row by row), each letter the finger moves onto and the end of a selection.
 */
interface WordFinderCallbacks {
    val columnCount: Int
    val letterSelectionListener: LetterSelectionListener
    val onSelectionFinished: () -> Unit

    fun getItem(position: Int): Any?

    fun interface LetterSelectionListener {
        fun onLetterSelected(row: Int, column: Int, letter: String)
    }
}
