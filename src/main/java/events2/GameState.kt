package events2

/** The base of the evbevan game's states (held nowhere in the first commit; its states name it). */
public abstract class GameState
