package navigation

import androidx.core.os.bundleOf
import category.SerieCategory
import category.ThemeCategory
import zenmelin.Characters
import zenmelin.Series
import zenmelin.Themes
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R

/**
 * The navigation targets that deep links name. Puzzles take their id as "puzzleId"; the reader
 * takes its mode as "readerMode"; memory takes "pairsId" for find-pairs and "memoryId" otherwise.
 */
object NavTargets {
    fun reader(mode: ReaderMode) = NavTarget(R.id.to_reader, bundleOf("readerMode" to mode))

    fun findDifferences(id: String) = puzzle(R.id.to_differences_puzzle, id)

    fun wordPuzzle(id: String) = puzzle(R.id.to_wordfinder_puzzle, id)

    fun shuffleRows(id: String) = puzzle(R.id.to_telvenix_puzzle, id)

    fun shuffleGrid(id: String) = puzzle(R.id.to_shuffle_puzzle, id)

    fun evbevan(id: String) = puzzle(R.id.to_evbevan_puzzle, id)

    fun maze(id: String) = puzzle(R.id.to_maze_puzzle, id)

    fun sudoku(id: String) = puzzle(R.id.to_suducku_puzzle, id)

    fun zoekplaat(id: String) = puzzle(R.id.to_zoekplaat_puzzle, id)

    fun pairs(id: String, findPairs: Boolean) =
        NavTarget(R.id.to_memory_puzzle, bundleOf((if (findPairs) "pairsId" else "memoryId") to id))

    /**
     * The library category of one kind (the filter screen, ZenmeLinFragment), optionally opened at
     * one character, theme or serie (the ids that ZenmeLinViewModel reads).
     */
    fun category(kind: String, character: String? = null, theme: String? = null, serie: String? = null) =
        NavTarget(
            R.id.to_zenme_lin,
            bundleOf("zenmeLinType" to when (kind) { ThemeCategory.kind -> Themes; SerieCategory.kind -> Series; else -> Characters }, "characterId" to character, "themeId" to theme, "seriesId" to serie)
        )

    private fun puzzle(destinationId: Int, id: String) = NavTarget(destinationId, bundleOf("puzzleId" to id))
}
