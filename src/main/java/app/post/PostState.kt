package app.post

/** The memory game's phase: the board is not there yet, it is played, or every pair is found. */
sealed class PostState {
    object Loading : PostState()
    object Loaded : PostState()
    object Done : PostState()
}
