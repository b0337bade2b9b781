package app.player.state2

/**
 * The names the memory view model imports the memory game's states by; the game (the PostPresenter
 * body, package app.post) emits them as app.post's.
 */
typealias GameState = app.post.PostViewState
typealias PlayingState = app.post.PlayingState
typealias FinishedEvent = app.post.FinishedEvent
