package resourceoptions

/**
 * One option under the sudoku board: the picture that stands for a digit, whether it is the one
 * selected to be placed, and whether it is placed everywhere it belongs.
 */
data class ResourceItem(
    val resource: String,
    val isSelected: Boolean,
    val isCompleted: Boolean,
)
