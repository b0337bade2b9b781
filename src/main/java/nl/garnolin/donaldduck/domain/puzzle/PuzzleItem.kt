package nl.garnolin.donaldduck.domain.puzzle

/**
 * Held nowhere in the first commit; written from its users (the puzzle overview: its view model's
 * onItemClick and the grid's cells): one puzzle of a game's list, its id, its picture's url, its
 * title (none when the post has none) and its game's type. These are the members of the first
 * commit's waiting data class app/puzzle5/PuzzleItem.kt, which cannot come in under its own name
 * beside the build's abstract app.puzzle5.PuzzleItem (the reader's puzzle items).
 */
data class PuzzleItem(
    val id: String,
    val url: String,
    val title: String?,
    val type: String,
)
