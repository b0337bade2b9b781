package events2

/** The base of the evbevan game's states. */
public abstract class GameState
