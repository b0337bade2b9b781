package nl.garnolin.donaldduck.domain.puzzle

/**
 * Held nowhere in the first commit; written from its users (the puzzle overview: its view model's
 * onItemClick and the grid's cells): one puzzle of a game's list, its id, its picture's url, its
 * title (none when the post has none) and its game's type.
 */
data class PuzzleItem(
    val id: String,
    val url: String,
    val title: String?,
    val type: String,
)
