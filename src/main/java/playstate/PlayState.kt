package playstate

/**
 * What the differences screen shows: [Idle] before its puzzle is there, then [Playing],
 * [Finished] or [Error].
 */
sealed class PlayState {
    object Idle : PlayState()
}
