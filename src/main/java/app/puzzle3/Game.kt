/*
 * Puzzle content wrapping one GameMetadata, compared by value through it.
 */
package app.puzzle3

data class Game(
    val metadata: GameMetadata,
) : PuzzleBase()
