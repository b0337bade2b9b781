// MemoryViewModel (app/memory/MemoryViewModel.kt): a first-commit line that waits, unchanged.
// It stood in onCleared; the build's line reads the game's cards as board.flatten(): the first
// commit's PostPresenter body (in the build) keeps its items as one private list, the board's rows
// are its written board.

// From MemoryViewModel.onCleared:
      val foundPieces = this.timer.items.flatten().filter { it.complete }

// The first commit's imports of the game's states and publishResult's first line, unchanged: the
// states the first-commit PostPresenter body emits are app.post's PlayingState and FinishedEvent
// (their base PostViewState), which the build's lines import; app.player.state2's FinishedEvent,
// GameState and PlayingState are held nowhere (app/player/state2 holds other classes, Finished and
// Playing, waiting).
import app.player.state2.FinishedEvent
import app.player.state2.GameState
import app.player.state2.PlayingState

// From MemoryViewModel's companion:
      suspend fun MemoryViewModel.publishResult(state: GameState, title: String, profile: Profile?) {
