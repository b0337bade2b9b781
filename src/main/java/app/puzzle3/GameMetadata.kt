package app.puzzle3

/**
 * Which puzzle a game is, with its id: the kinds are the data classes of this package (Sudoku,
 * Maze, Memory, Shuffle, Wordfinder, Evbevan, Differences, PictureSearch, Strips).
 */
abstract class GameMetadata
