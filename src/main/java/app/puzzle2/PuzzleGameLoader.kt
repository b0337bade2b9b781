/*
 * Turns the tag list from TagsRepository into puzzle results. loadGame checks that a tag id names
 * a known puzzle kind and answers with an overview for it. createGame maps a tag name to a
 * concrete puzzle object built with the given puzzle id. Both fetch all tags on the repository's
 * IO dispatcher, find the tag, lowercase its name with Locale.ROOT and switch on that name. A
 * repository Failure passes its error type through, and any other non-Success result becomes
 * Loading.
 */
package app.puzzle2

import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.OfflineErrorType
import app.privovan.result.Result
import app.privovan.result.Success
import app.privovan.result.Unsupported
import app.puzzle5.Differences as DifferencesPuzzle
import app.puzzle5.Maze as MazePuzzle
import app.puzzle5.Memory as MemoryPuzzle
import app.puzzle5.PuzzleOverview
import app.puzzle5.Evbevan as SayingsPuzzle
import app.puzzle5.Zoekplaat as SearchPuzzle
import app.puzzle5.Shuffle as ShufflePuzzle
import app.puzzle5.Telvenix as StripsPuzzle
import app.puzzle5.Suducku as SudokuPuzzle
import app.puzzle5.Wordfinder as WordFinderPuzzle
import app.tags.TagsRepository
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import ui.common.UiUtils.Companion.toErrorResult
import java.util.Locale

class PuzzleGameLoader(val repository: TagsRepository) {
    /**
     * A missing tag id or a tag with a null name gives an offline error rather than Unsupported.
     * For example, tagId 7 named "Maze" lowercases to "maze" and yields
     * Success(PuzzleOverview(7)), while a known tag with an unlisted name gives Unsupported.
     */
    suspend fun loadGame(tagId: Int): Result<*> = when (
        val tagsResult = withContext(repository.ioDispatcher) { repository.getTags() }
    ) {
        is Success -> {
            // firstOrNull keeps the first tag when several share the id.
            val tag = (tagsResult.data as Iterable<Tag>).firstOrNull { it.id == tagId }
            val name = tag?.name?.lowercase(Locale.ROOT)
            if (name != null) {
                when (name) {
                    "suducku", "memory", "find-pairs", "find-differences",
                    "word-puzzle", "maze", "evbevan", "zoekplaat",
                    "shuffle-puzzle-grid", "shuffle-puzzle-rows" ->
                        Success(PuzzleOverview(tagId))
                    else -> Unsupported.toErrorResult()
                }
            } else {
                OfflineErrorType(null).toErrorResult()
            }
        }
        is Failure -> tagsResult.errorType.toErrorResult()
        else -> Loading<Nothing>()
    }

    /**
     * "memory" and "find-pairs" both build MemoryPuzzle and differ only in the boolean flag, false
     * versus true. A name matching no tag gives an offline error.
     */
    suspend fun createGame(gameName: String, puzzleId: String): Result<*> = when (
        val tagsResult = withContext(repository.ioDispatcher) { repository.getTags() }
    ) {
        is Success -> {
            // Both sides are lowercased, so the match ignores case. A tag with a null name never
            // matches, which means name below is null only when no tag matched.
            val tag = (tagsResult.data as Iterable<Tag>).firstOrNull {
                it.name?.lowercase(Locale.ROOT) == gameName.lowercase(Locale.ROOT)
            }
            val name = tag?.name?.lowercase(Locale.ROOT)
            if (name != null) {
                when (name) {
                    "suducku" -> Success(SudokuPuzzle(puzzleId))
                    "memory" -> Success(MemoryPuzzle(puzzleId, false))
                    "find-pairs" -> Success(MemoryPuzzle(puzzleId, true))
                    "find-differences" -> Success(DifferencesPuzzle(puzzleId))
                    "word-puzzle" -> Success(WordFinderPuzzle(puzzleId))
                    "maze" -> Success(MazePuzzle(puzzleId))
                    "evbevan" -> Success(SayingsPuzzle(puzzleId))
                    "zoekplaat" -> Success(SearchPuzzle(puzzleId))
                    "shuffle-puzzle-grid" -> Success(ShufflePuzzle(puzzleId))
                    "shuffle-puzzle-rows" -> Success(StripsPuzzle(puzzleId))
                    else -> Unsupported.toErrorResult()
                }
            } else {
                OfflineErrorType(null).toErrorResult()
            }
        }
        is Failure -> tagsResult.errorType.toErrorResult()
        else -> Loading<Nothing>()
    }
}
