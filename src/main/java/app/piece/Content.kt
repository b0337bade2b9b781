package app.piece

/**
 * A cell of the memory board: a Piece, or EmptyContent once its pair was found.
 */
abstract class Content

/** A cell whose pair was found; it shows nothing. */
object EmptyContent : Content()
