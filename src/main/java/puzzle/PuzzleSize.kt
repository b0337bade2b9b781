package puzzle

/** The shuffle puzzle's grid: [width] columns of tiles by [height] rows. */
data class PuzzleSize(val width: Int, val height: Int)
