package presentation.suducku

/**
 * Passes a value for a cell of the board on to the game.
 */
internal suspend fun SuduckuViewModel.enterValue(row: Int, column: Int, value: Int) {
    // Row, column and value reach the game exactly as given; nothing is checked here.
    game.enterNumber(row, column, value)
}
