package app.sudoku

/**
 * The sudoku rule: a digit may stand once in each row, each column and each box.
 */
object SudokuRules {
    /**
     * For each digit 1..gridSize (at index digit - 1), whether it already stands in the row, the
     * column or the box of the cell at row, col. Boxes are boxSize rows by gridSize / boxSize
     * columns; 0 is an empty cell.
     */
    fun usedDigits(grid: Array<IntArray>, row: Int, col: Int, boxSize: Int, gridSize: Int): BooleanArray {
        val used = BooleanArray(gridSize)
        val boxColumns = gridSize / boxSize
        val boxRow = row / boxSize * boxSize
        val boxCol = col / boxColumns * boxColumns
        fun mark(value: Int) {
            if (value in 1..gridSize) used[value - 1] = true
        }
        for (i in 0 until gridSize) {
            mark(grid[row][i])
            mark(grid[i][col])
        }
        for (i in boxRow until boxRow + boxSize) {
            for (j in boxCol until boxCol + boxColumns) {
                mark(grid[i][j])
            }
        }
        return used
    }
}
