package app.compose.screens

import analytics2.PageType
import analytics2.Screen
import app.zenmelin.Character as CharacterFilterItem
import app.zenmelin.Series as SeriesFilterItem
import app.zenmelin.Theme as ThemeFilterItem
import app.tags.follow.ComicOverviewViewModel
import kotlinx.coroutines.flow.update

/**
 * Runs the no-argument action selected by [actionIndex] on [receiver].
 */
class ActionInvoker(private val actionIndex: Int, private val receiver: Any) : () -> Unit {
    /**
     * Each branch casts the receiver to the type it expects, so an index paired with a receiver of
     * another type throws ClassCastException. Any index outside 0..24 falls to the last branch and
     * expands the AudioPlayerViewModel.
     * In this build only the comic overview view model's kinds (11-13, 15, 16: DetailScreen's next,
     * onStart, dismiss, refresh, dismissMessage) run; a kind that waits, the default among them, throws.
     */
    override fun invoke() {
        when (actionIndex) {
            11 -> {
                receiver as ComicOverviewViewModel
                // While a load is running, this does nothing, so repeated triggers neither track a
                // page nor start a second load.
                if (!receiver.uiState.value.isLoading) {
                    val tracker = receiver.tracker
                    // Pages hold 30 items and are numbered from 1. With 0 loaded this gives "1",
                    // and with 45 loaded it gives 45 / 30 + 1 = "2".
                    val page = (receiver.loadedCount / 30 + 1).toString()
                    tracker.trackAction("comic_load_more", mapOf("page" to page))
                    // ComicOverviewTask kind 0 (held nowhere) is the view model's next-page load.
                    receiver.loadNextPage()
                }
            }
            12 -> {
                receiver as ComicOverviewViewModel
                // toolbarTitle is the view model's tabTitleUseCase, its title() the lowercase title.
                val toolbarTitle = receiver.tabTitleUseCase
                val filterItem = receiver.zenmeLinItem
                val name = filterItem?.name
                val title = toolbarTitle.lowercaseTitle
                // The fallback only matters in the branches without a recognised filter type.
                val pageTitle: String = filterItem?.pageTitle ?: "alle strips"

                // With title "bibliotheek" and a ThemeFilterItem named X, this gives "bibliotheek
                // / thema overzicht / X". With any other title the middle segment is dropped,
                // giving "title / X".
                val screenName = if (toolbarTitle.lowercaseTitle == "bibliotheek") {
                    when (filterItem) {
                        is CharacterFilterItem -> "$title / strip overzicht / $name"
                        is ThemeFilterItem -> "$title / thema overzicht / $name"
                        is SeriesFilterItem -> "$title / serie overzicht / $name"
                        else -> "$title / strip overzicht / $pageTitle"
                    }
                } else {
                    when (filterItem) {
                        is CharacterFilterItem -> "$title / $name"
                        is ThemeFilterItem -> "$title / $name"
                        is SeriesFilterItem -> "$title / $name"
                        else -> "$title / $pageTitle"
                    }
                }
                receiver.tracker.trackScreen(Screen(screenName, PageType.SECTION, null))
            }
            13 -> {
                receiver as ComicOverviewViewModel
                receiver.uiState.update { it.copy(scrollToTop = false) }
            }
            15 -> (receiver as ComicOverviewViewModel).restartLoading()
            16 -> {
                receiver as ComicOverviewViewModel
                // The comic overview's dismissMessage. The first commit sets showLoadingIndicator to
                // false, a flag this state has not: it holds the message itself, so not showing it
                // is clearing it.
                receiver.uiState.update { it.copy(message = null) }
            }
            // Kinds 0-10, 14 and 17-24 and the default (the audio player's expand) wait in
            // ActionInvokerWaiting.kt: until each comes back, it throws.
            else -> throw NotImplementedError("ActionInvoker kind $actionIndex")
        }
    }
}
