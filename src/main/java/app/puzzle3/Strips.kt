/*
 * Game metadata with only an id; toString prints a custom label instead of the class name.
 */
package app.puzzle3

data class Strips(
    val id: String,
) : GameMetadata() {
    override fun toString(): String = "Telvenix(id=$id)"
}
