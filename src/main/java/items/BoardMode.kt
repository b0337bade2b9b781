package items

/**
 * The size of a sudoku board, with the margins (in units of the piece margin) that set the boxes
 * apart: a column or row listed here gets that many margins on that side, the others one.
 */
enum class BoardMode(
    val size: Int,
    val leftOffsets: List<Pair<Int, Int>>,
    val rightOffsets: List<Pair<Int, Int>>,
    val topOffsets: List<Pair<Int, Int>>,
    val bottomOffsets: List<Pair<Int, Int>>,
) {
    // Boxes of 2 rows by 3 columns.
    SIX_BY_SIX(6, listOf(3 to 2), listOf(2 to 2), listOf(2 to 2, 4 to 2), listOf(1 to 2, 3 to 2)),

    // Boxes of 3 rows by 3 columns.
    NINE_BY_NINE(9, listOf(3 to 2, 6 to 2), listOf(2 to 2, 5 to 2), listOf(3 to 2, 6 to 2), listOf(2 to 2, 5 to 2)),
}
