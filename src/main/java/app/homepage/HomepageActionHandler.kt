/*
 * Handles homepage callbacks through a single Function1 whose behaviour is fixed by kind. Kind 0
 * copies a code to the clipboard, 1 follows given nav directions, 2 routes a homepage event to a
 * destination or a filter, 3 opens a sub-homepage and 4 switches tab; any other kind scrolls the
 * page back to the top. Every branch casts its argument to the type its kind expects, acts on the
 * held fragment and returns Unit.
 */
package app.homepage

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import zenmelin.Characters as ComicsFilter
import zenmelin.Series as SeriesFilter
import zenmelin.Themes as StoriesFilter
import kotlin.jvm.functions.Function1
import kotlin.Pair
import app.navigation.args.NavArgs as DestinationDirections
import navigation.TabNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.homepage.OpenEditions
import app.homepage.discover.OpenAchievements
import app.ui3.DuckToast
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.MainTabs
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment
import personalized.defaultOptions
import personalized.navigateController
import personalized.navigateFragment

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
class HomepageActionHandler(
    val fragment: HomepageFragment,
    val kind: Int,
) : Function1<Any?, Any> {
    /**
     * If the argument has the wrong type for the chosen kind, the cast on the first line of that
     * branch throws before any side effect happens.
     */
    override fun invoke(obj: Any?): Any = when (kind) {
        0 -> {
            val code = obj as String
            val ctx = this.fragment.requireContext()
            // The toast is shown before the copy, so it still appears when no ClipboardManager is
            // returned and nothing is copied.
            DuckToast.showToast(ctx, this.fragment.getString(R.string.giveaway_code_copied))
            val systemService = ctx.getSystemService(
                ClipboardManager::class.java)
            systemService?.setPrimaryClip(ClipData.newPlainText("", code))
            Unit
        }
        1 -> {
            val directions = obj as NavDirections
            NavHostFragment.findNavController(this.fragment).navigateController(
                directions,
            )
            Unit
        }
        2 -> {
            val event = obj as LayoutNodeFactory
            // Singleton events are matched by equality, while OpenComicOverview is matched by type
            // because it carries a filter item.
            if (event == OpenEditions) {
                val destId: Int = R.id.to_edition_year_overview
                val args: Bundle = Bundle(0)
                val navOptions = defaultOptions
                val controller: NavController = NavHostFragment.findNavController(this.fragment)
                val currentId = controller.currentDestination
                // Navigation happens only when the current destination declares this action. With
                // no current destination, or no such action, the event is dropped silently, so
                // NavController is never handed an action it cannot resolve.
                if (currentId != null && currentId.getAction(destId) != null) {
                    controller.navigate(destId, args, navOptions, null)
                }
            } else if (event == OpenComicsFilter) {
                this.fragment.openZenmeLin(ComicsFilter)
            } else if (event == OpenStoriesFilter) {
                this.fragment.openZenmeLin(StoriesFilter)
            } else if (event == OpenSeriesFilter) {
                this.fragment.openZenmeLin(SeriesFilter)
            } else if (event is OpenComicOverview) {
                val direction = event.filterItem
                val destId: Int = R.id.to_comic_overview
                // The comic overview receives the filter item and an explicit null title.
                val args: Bundle = androidx.core.os.bundleOf(
                    Pair("zenmeLinItem", direction),
                    Pair("title", null),
                )
                val navOptions = defaultOptions
                val controller: NavController = NavHostFragment.findNavController(this.fragment)
                val currentId = controller.currentDestination
                if (currentId != null && currentId.getAction(destId) != null) {
                    controller.navigate(destId, args, navOptions, null)
                }
            } else {
                // OpenAchievements is tested last, so any event that none of the earlier checks
                // matched and that is not OpenAchievements throws NoWhenBranchMatchedException.
                if (event != OpenAchievements) {
                    throw NoWhenBranchMatchedException()
                }
                val destId: Int = R.id.to_achievements_overview
                val args: Bundle = androidx.core.os.bundleOf(
                    Pair("id", -1 as Int),
                )
                val navOptions = defaultOptions
                val controller: NavController = NavHostFragment.findNavController(this.fragment)
                val currentId = controller.currentDestination
                if (currentId != null && currentId.getAction(destId) != null) {
                    controller.navigate(destId, args, navOptions, null)
                }
            }
            Unit
        }
        3 -> {
            val item = obj as SubHomepageItem
            val config = item.type
            val title = item.title
            val id: Int = R.id.to_sub_homepage
            // The item's type is stored under the key configuration and its title under title.
            val args: Bundle = androidx.core.os.bundleOf(
                Pair("configuration", config),
                Pair("title", title),
            )
            // Unlike kind 2, this navigates through navigateFragment with a NavArgs pair of action
            // id and bundle, and no current-destination check is made here.
            this.fragment.navigateFragment(
                DestinationDirections(id, args),
                null,
            )
            Unit
        }
        4 -> {
            // This branch and the final one both require Unit as the argument, and the value
            // itself is never used.
            val event = obj as Unit
            val activity = this.fragment.requireActivity()
            var tabsHost: TabNavigator? = null
            // Only an activity that implements TabNavigator switches tabs. Otherwise nothing happens.
            if (activity is TabNavigator) {
                tabsHost = activity
            }
            if (tabsHost != null) {
                // Selects the tab whose id is at index 1 of MainTabs.tabIds. The host must also be
                // a MainActivity, or this cast throws.
                val tabId = (MainTabs.tabIds[1] as Number).toInt()
                (tabsHost as MainActivity).selectTab(tabId)
            }
            Unit
        }
        else -> {
            val event = obj as Unit
            val binding = this.fragment.binding
            // Each step is skipped quietly when the binding or the layout manager is null. The app
            // bar expands with animation before the list jumps to position 0 with no offset.
            binding?.appBar?.setExpanded(true, true)
            val lm = this.fragment.layoutManager
            lm?.scrollToPositionWithOffset(0, 0)
            Unit
        }
    }
}
