/*
 * A puzzle item with an id and flag; description ignores isFindPairs.
 */
package app.puzzle5

data class Memory(
    val id: String,
    val isFindPairs: Boolean
) : PuzzleItem() {
    override fun getDescription(): String = id
}
