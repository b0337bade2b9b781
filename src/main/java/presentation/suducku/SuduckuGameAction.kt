package presentation.suducku

/**
 * Tracks that the game is continued and continues it.
 */
internal suspend fun SuduckuViewModel.continueGame() {
    // The event is tracked before the game call, so it is sent even if that call throws.
    tracker.trackAction("suducku_continue_game", mapOf("puzzle_id" to puzzleId))
    game.loadPuzzle()
}

/**
 * Tracks that the game is restarted and restarts it.
 */
internal suspend fun SuduckuViewModel.restartGame() {
    tracker.trackAction("suducku_restart_game", mapOf("puzzle_id" to puzzleId))
    game.reloadPuzzle()
}
