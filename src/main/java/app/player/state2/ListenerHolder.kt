package app.player.state2

/**
 * The memory game's screen states of another version than app.post PostViewState (Playing,
 * Finished), which extend it.
 */
sealed class ListenerHolder

/** One row of that version's memory board (Playing.metadata); nothing reads a member of it. */
class SegmentMetadata3
