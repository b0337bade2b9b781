package nl.garnolin.donaldduck.presentation.reader.reading

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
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
import app.reader.navigation.ToInstructionsPopup
import kotlin.math.roundToInt
import navigation.NavTargets
import navigation.defaultNavOptions
import navigation.navigateTo
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import nl.garnolin.donaldduck.presentation.reader.reading.page.ReadingPageFragment
import nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment
import recommendation.Recommendation

/*
 * What the reading screens do with their view model's events (held nowhere in the first commit
 * under these names; written from the first commit's handlers of the page and panel readers,
 * ReadingPageEventHandler and PanelActionHandler, which route the same events by key).
 */

/** Tells [listener] the position of each page that the pager settles on. */
fun ViewPager2.setOnPageSelected(listener: (Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = listener(position)
    })
}

/**
 * Shows a click area's [text] in the speech dialog, when the screen offers it: without a title,
 * with a pointer.
 */
fun Fragment.showPageDescription(text: String) {
    val navController = findNavController()
    val destination = navController.currentDestination
    // Only navigate when the current destination offers this action
    if (destination != null && destination.getAction(R.id.to_op_bezoek_bij) != null) {
        val bundle = Bundle()
        bundle.putString("title", null)
        bundle.putBoolean("hasPointer", true)
        bundle.putString("message", text)
        navController.navigate(R.id.to_op_bezoek_bij, bundle, defaultNavOptions, null)
    }
}

/** Opens a popup click area's [item] in the popup dialog. */
fun Fragment.givePopup(item: PopupItem) {
    navigateTo(ToInstructionsPopup(item), defaultNavOptions)
}

/**
 * Opens the puzzle that a game click area leads to, each on its own screen by id; a puzzle
 * overview leads nowhere from the reader.
 */
fun Fragment.showGame(puzzle: PuzzleItem) {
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
 * Reads the [recommendation] in a new reader (its mode, within its tag); this reader closes
 * unless the recommendation keeps a stack to come back to.
 */
fun Fragment.openRecommendation(recommendation: Recommendation) {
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

/** The stamp chest at the comic's end closes the reader. */
@Suppress("UNUSED_PARAMETER")
fun Fragment.showStampChest(unit: Unit) {
    requireActivity().finish()
}

/** The panel reader turns back to the page reader, when the screen offers it. */
@Suppress("UNUSED_PARAMETER")
fun ReadingPanelFragment.onReadingModeToggled(unit: Unit) {
    if (findNavController().currentDestination?.getAction(R.id.panel_to_page) != null) {
        findNavController().navigate(R.id.panel_to_page)
    }
}

/** The page reader turns to the panel reader, when the screen offers it. */
@Suppress("UNUSED_PARAMETER")
fun ReadingPageFragment.onReadingModeToggled(unit: Unit) {
    if (findNavController().currentDestination?.getAction(R.id.page_to_panel) != null) {
        findNavController().navigate(R.id.page_to_panel)
    }
}

/**
 * Keeps the reading screen's page indicator inside the system bars: each of its margins is that
 * side's inset plus the default horizontal margin.
 */
fun Fragment.onApplyWindowInsets(insets: Insets) {
    val indicator = view?.findViewById<View>(R.id.page_indicator) ?: return
    val margin = resources.getDimension(R.dimen.default_horizontal_margin)
    val params = indicator.layoutParams as ConstraintLayout.LayoutParams
    params.leftMargin = (insets.left + margin).roundToInt()
    // The panel reader truncates the bottom margin where the page reader rounds it.
    params.bottomMargin = if (this is ReadingPanelFragment) (insets.bottom + margin).toInt() else (insets.bottom + margin).roundToInt()
    params.rightMargin = (insets.right + margin).roundToInt()
    params.topMargin = (insets.top + margin).roundToInt()
    indicator.layoutParams = params
}
