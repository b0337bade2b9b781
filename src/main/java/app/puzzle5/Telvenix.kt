/*
 * A puzzle item whose description is just its id string.
 */
package app.puzzle5

data class Telvenix(val id: String) : PuzzleItem() {
    override fun getDescription(): String = id
}
