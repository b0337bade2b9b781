// MemoryViewModel (app/memory/MemoryViewModel.kt): a first-commit line that waits, unchanged.
// It stood in onCleared; the build's line reads the game's cards as board.flatten(): the first
// commit's PostPresenter body (in the build) keeps its items as one private list, the board's rows
// are its written board.

// From MemoryViewModel.onCleared:
      val foundPieces = this.timer.items.flatten().filter { it.complete }

