package app.post

/**
 * The memory game's phase, as the first commit's PostPresenter body names it: Loading while the
 * board is laid out and played (it emits PlayingState), Paused once it is solved (FinishedEvent).
 * Held nowhere in the first commit; written from that body.
 */
sealed class PostState

object Loading : PostState()

object Paused : PostState()
