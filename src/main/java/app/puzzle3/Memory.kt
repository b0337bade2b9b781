/*
 * A game metadata subtype with an id and a find-pairs flag.
 */
package app.puzzle3

data class Memory(
    val id: String,
    val isFindPairs: Boolean,
) : GameMetadata()
