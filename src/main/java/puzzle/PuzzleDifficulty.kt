package puzzle

/** How far the shuffle puzzle's tiles are mixed before it is played. */
enum class PuzzleDifficulty {
    EASY,
    MEDIUM,
    HARD,
}
