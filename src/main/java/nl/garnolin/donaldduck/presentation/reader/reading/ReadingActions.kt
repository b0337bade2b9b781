package nl.garnolin.donaldduck.presentation.reader.reading

import android.view.View
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.components.DuckViewPager
import app.puzzle5.PuzzleItem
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
 * What the reading screens do with their view model's events: each goes through the handler of the
 * screen's events, by kind
 * (the panel reader's app.reader.panel.PanelActionHandler and PanelLayoutUpdater, the page
 * reader's ui.callback.dispatch.ReadingPageEventHandler and ReadingPageInvoker).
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

/** The page reader opens a game click area's [puzzle] (ReadingPageEventHandler key 4). */
fun ReadingPageFragment.showGame(puzzle: PuzzleItem) {
    ReadingPageEventHandler(this, 4).invoke(puzzle)
}

/** The page reader reads the [recommendation] in a new reader (ReadingPageEventHandler key 5). */
fun ReadingPageFragment.openRecommendation(recommendation: Recommendation) {
    ReadingPageEventHandler(this, 5).invoke(recommendation)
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
