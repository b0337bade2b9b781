package app.puzzle

/**
 * The details a puzzle's content holds besides its board: its title and the resource (the
 * instructions) shown with it.
 */
abstract class PuzzleDetails {
    abstract val title: String?
    abstract val resource: String?
}
