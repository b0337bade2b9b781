package nl.garnolin.donaldduck.presentation.reader.reading

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.components.DuckViewPager
import app.puzzle5.Differences
import app.puzzle5.Evbevan
import app.puzzle5.Maze
import app.puzzle5.Memory
import app.puzzle5.PuzzleItem
import app.puzzle5.PuzzleOverview
import app.puzzle5.Shuffle
import app.puzzle5.Suducku
import app.puzzle5.Telvenix
import app.puzzle5.Wordfinder
import app.puzzle5.Zoekplaat
import navigation.NavTargets
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import nl.garnolin.donaldduck.presentation.reader.reading.page.ReadingPageFragment
import nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment
import app.reader.panel.PanelActionHandler
import app.reader.panel.PanelLayoutUpdater
import ui.callback.dispatch.ReadingPageEventHandler
import ui.callback.dispatch.ReadingPageInvoker
import recommendation.Recommendation

/*
 * What the reading screens do with their view model's events (held nowhere in the first commit
 * under these names): each goes through the first commit's handler of the screen's events, by kind
 * (the panel reader's app.reader.panel.PanelActionHandler and PanelLayoutUpdater, the page
 * reader's ui.callback.dispatch.ReadingPageEventHandler and ReadingPageInvoker). The page reader's
 * puzzle and recommendation keys wait (ReadingPageEventHandlerWaiting.kt): showGame and
 * openRecommendation below are written from them meanwhile.
 */

/**
 * Tells [listener] the position of each page that the pager settles on: the pager's onPageSelected
 * (the screens set it as its JVM setter).
 */
fun DuckViewPager<*, *>.setOnPageSelected(listener: (Int) -> Unit) {
    onPageSelected = { position -> listener(position) }
}

/** The pager's adapter, as the screens set it (DuckViewPager.setAdapter, which is no property). */
@Suppress("UNCHECKED_CAST")
var <T : Any, R : RecyclerView.ViewHolder> DuckViewPager<T, R>.adapter: ListAdapter<T, R>?
    get() = DuckViewPager.adapterOf(this) as ListAdapter<T, R>?
    set(value) = setAdapter(value)

/** The page reader's speech dialog for a click area's [text] (ReadingPageEventHandler key 1). */
fun ReadingPageFragment.showPageDescription(text: String) {
    ReadingPageEventHandler(this, 1).invoke(text)
}

/** The page reader's popup dialog for a popup click area's [item] (ReadingPageEventHandler key 2). */
fun ReadingPageFragment.givePopup(item: PopupItem) {
    ReadingPageEventHandler(this, 2).invoke(item)
}

/**
 * The page reader opens the puzzle that a game click area leads to, each on its own screen by id; a
 * puzzle overview leads nowhere from the reader (written from ReadingPageEventHandler key 4).
 */
fun ReadingPageFragment.showGame(puzzle: PuzzleItem) {
    val target = when (puzzle) {
        is Differences -> NavTargets.findDifferences(puzzle.id)
        is Evbevan -> NavTargets.evbevan(puzzle.id)
        is Maze -> NavTargets.maze(puzzle.id)
        is Memory -> NavTargets.pairs(puzzle.id, puzzle.isFindPairs)
        is Shuffle -> NavTargets.shuffleGrid(puzzle.id)
        is Suducku -> NavTargets.sudoku(puzzle.id)
        is Telvenix -> NavTargets.shuffleRows(puzzle.id)
        is Wordfinder -> NavTargets.wordPuzzle(puzzle.id)
        is Zoekplaat -> NavTargets.zoekplaat(puzzle.id)
        is PuzzleOverview -> null
        else -> null
    } ?: return
    findNavController().navigate(target.destinationId, target.arguments)
}

/**
 * The page reader reads the [recommendation] in a new reader (its mode, within its tag); this
 * reader closes unless the recommendation keeps a stack to come back to (written from
 * ReadingPageEventHandler key 5).
 */
fun ReadingPageFragment.openRecommendation(recommendation: Recommendation) {
    findNavController().navigate(
        R.id.to_reader,
        bundleOf(
            "readerMode" to recommendation.mode,
            "scopedTagId" to recommendation.scopedTagId,
            "scopedIsLimited" to recommendation.scopedIsLimited,
        ),
    )
    if (!recommendation.hasStack) {
        requireActivity().finish()
    }
}

/** The stamp chest at the comic's end closes the reader (ReadingPageEventHandler's last key). */
fun ReadingPageFragment.showStampChest(unit: Unit) {
    ReadingPageEventHandler(this, 6).invoke(unit)
}

/** The page reader turns to the panel reader (ReadingPageEventHandler key 0). */
fun ReadingPageFragment.onReadingModeToggled(unit: Unit) {
    ReadingPageEventHandler(this, 0).invoke(unit)
}

/** Keeps the page reader's page indicator inside the system bars (ReadingPageInvoker). */
fun ReadingPageFragment.onApplyWindowInsets(insets: Insets) {
    val indicator = view?.findViewById<View>(R.id.page_indicator) ?: return
    ReadingPageInvoker(this, 1).invoke(indicator, insets)
}

/** The panel reader's speech dialog for a click area's [text] (PanelActionHandler kind 2). */
fun ReadingPanelFragment.showPageDescription(text: String) {
    PanelActionHandler(this, 2).invoke(text)
}

/** The panel reader's popup dialog for a popup click area's [item] (PanelActionHandler kind 3). */
fun ReadingPanelFragment.givePopup(item: PopupItem) {
    PanelActionHandler(this, 3).invoke(item)
}

/** The panel reader opens a game click area's [puzzle] (PanelActionHandler kind 5). */
fun ReadingPanelFragment.showGame(puzzle: PuzzleItem) {
    PanelActionHandler(this, 5).invoke(puzzle)
}

/** The stamp chest at the comic's end closes the reader (PanelActionHandler kind 6). */
fun ReadingPanelFragment.showStampChest(unit: Unit) {
    PanelActionHandler(this, 6).invoke(unit)
}

/** The panel reader turns back to the page reader (PanelActionHandler kind 1). */
fun ReadingPanelFragment.onReadingModeToggled(unit: Unit) {
    PanelActionHandler(this, 1).invoke(unit)
}

/** Keeps the panel reader's page indicator inside the system bars (PanelLayoutUpdater). */
fun ReadingPanelFragment.onApplyWindowInsets(insets: Insets) {
    val indicator = view?.findViewById<View>(R.id.page_indicator) ?: return
    PanelLayoutUpdater(this, 1).invoke(indicator, insets)
}
