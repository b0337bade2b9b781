package app.player.state2

/**
 * The names the first commit's memory view model imports the memory game's states by; the game
 * (the first commit's PostPresenter body, package app.post) emits them as app.post's.
 */
typealias GameState = app.post.PostViewState
typealias PlayingState = app.post.PlayingState
typealias FinishedEvent = app.post.FinishedEvent
