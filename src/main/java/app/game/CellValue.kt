package app.game

/**
 * One sudoku cell: value is its answer. A GivenItem is shown from the start; a UserInputItem holds
 * what the user entered.
 */
abstract class CellValue {
    abstract val value: Int
}

data class GivenItem(override val value: Int) : CellValue()
