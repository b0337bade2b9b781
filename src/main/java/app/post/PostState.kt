package app.post

/**
 * The memory game's phase, as the PostPresenter body names it: Loading while the board is laid out
 * and played (it emits PlayingState), Paused once it is solved (FinishedEvent).
 */
sealed class PostState

object Loading : PostState()

object Paused : PostState()
