/*
 * A game metadata subtype identified only by an id.
 */
package app.puzzle3

data class Shuffle(
    val id: String,
) : GameMetadata()
