package puzzlephases

/** The phase of a maze game: at a node, moving, returning to the start, or completed. */
abstract class MazePhase

/** The phase of a zoekplaat (hidden objects) game: playing, finished, or asking to resume a save. */
abstract class ZoekplaatPhase
