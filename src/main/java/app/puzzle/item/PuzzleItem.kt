package app.puzzle.item

/**
 * A card of the memory board: the two cards of a pair share [id]; [imageName] is its face,
 * [backCover] its back. [visible] while turned face up, [complete] once its pair was found.
 */
data class PuzzleItem(
    val id: String,
    val imageName: String,
    val backCover: String?,
    val visible: Boolean,
    val complete: Boolean,
)
