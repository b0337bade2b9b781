/*
 * A game metadata subtype identified only by an id.
 */
package app.puzzle3

data class Wordfinder(
    val id: String,
) : GameMetadata()
