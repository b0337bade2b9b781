package app.directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R

/**
 * The reader's actions to a click area's puzzle and to a recommendation in a new reader, as the
 * panel reader takes them (app.reader.panel.PanelActionHandler). Used by
 * those calls: the puzzles go through app.navigation.AppDirections (the same actions
 * of the reader's graph), the recommendation is the graph's to_reader with the reader's arguments.
 */
object AppDirections {
    private val puzzles = app.navigation.AppDirections

    fun toDifferences(id: String): NavDirections = puzzles.actionToDifferences(id)

    fun toSayings(id: String): NavDirections = puzzles.actionToSayings(id)

    fun toMemory(id: String, isFindPairs: Boolean): NavDirections = puzzles.actionToMemory(id, isFindPairs)

    fun toStrips(id: String): NavDirections = puzzles.actionToStrips(id)

    fun toShuffle(id: String): NavDirections = puzzles.actionToShuffle(id)

    fun toSudoku(id: String): NavDirections = puzzles.actionToSudoku(id)

    fun toMaze(id: String): NavDirections = puzzles.actionToMaze(id)

    fun toWordFinder(id: String): NavDirections = puzzles.actionToWordFinder(id)

    fun toSearch(id: String): NavDirections = puzzles.actionToSearch(id)

    /** A new reader on [mode], within the tag [scopedTagId] (limited to it when [scopedIsLimited]). */
    fun toRecommendation(mode: ReaderMode, scopedTagId: String?, scopedIsLimited: Boolean): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.to_reader
            override val arguments: Bundle
                get() = bundleOf("readerMode" to mode, "scopedTagId" to scopedTagId, "scopedIsLimited" to scopedIsLimited)
        }
}
