package results

import app.database.PuzzleEventSource
import app.post.PostPresenter

/**
 * Keeps a solved memory puzzle's result (MemoryViewModel.publishResult saves it before the
 * completion is told). The solve of the puzzle is recorded with the time the game counted, for the
 * selected profile (the record that the achievements are sent from).
 */
class ResultSaver(private val events: PuzzleEventSource, private val game: PostPresenter) {
    suspend fun save(puzzleId: String) {
        events.waitForSync(puzzleId, game.getElapsedMillis().inWholeMilliseconds)
    }
}
