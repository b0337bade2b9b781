/*
 * Handles homepage UI events for a SubHomepageFragment. The kind fixed at construction picks the
 * action, and the untyped argument is cast to what that action expects. Kind 0 copies a code to
 * the clipboard, 1 follows NavDirections, 2 routes an overview link, 3 opens a nested sub homepage
 * and 4 selects a main tab. Any other value scrolls back to the top. Branches 0 and 4 call
 * requireContext or requireActivity, which throw if the fragment is not attached.
 */
package app.homepage

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.navigation.args.NavArgs as NavigationAction
import navigation.TabNavigator as TabSelector
import personalized.defaultOptions as defaultNavOptions
import personalized.navigateController
import personalized.navigateFragment
import zenmelin.Characters as PrimarySection
import zenmelin.Series as SecondarySection
import zenmelin.Themes as TertiarySection
import app.ui3.DuckToast
import app.homepage.LayoutNodeFactory as OverviewLink
import app.homepage.OpenEditions as EditionYearOverviewLink
import app.homepage.OpenComicsFilter as PrimarySectionLink
import app.homepage.OpenSeriesFilter as SecondarySectionLink
import app.homepage.OpenStoriesFilter as TertiarySectionLink
import app.homepage.OpenComicOverview as ComicOverviewLink
import app.homepage.discover.OpenAchievements as AchievementsOverviewLink
import app.homepage.SubHomepageItem as Overview
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.MainTabs
import nl.garnolin.donaldduck.presentation.homepage.SubHomepageFragment

/**
 * p1 must match the type expected for kind, because an argument of the wrong type fails with
 * ClassCastException at the cast.
 */
class SubHomepageCallback(
    private val fragment: SubHomepageFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Copies the giveaway code to the clipboard
                val code = p1 as String
                // The toast is shown before the clip is set, so it still appears even if the
                // ClipboardManager service is null and nothing is copied.
                DuckToast.showToast(fragment.requireContext(), fragment.getString(R.string.giveaway_code_copied))
                val clipboard = fragment.requireContext().getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText("", code))
            }

            1 -> {
                val directions = p1 as NavDirections
                fragment.findNavController().navigateController(directions)
            }

            2 -> {
                // Object links are matched by equality and ComicOverviewLink by type, because only
                // that link carries data (its filterItem).
                when (val link = p1 as OverviewLink) {
                    EditionYearOverviewLink -> {
                        val actionId = R.id.to_edition_year_overview
                        val bundle = bundleOf()
                        val navOptions = defaultNavOptions
                        val navController = fragment.findNavController()
                        val currentDestination = navController.currentDestination
                        // Only navigate when the action exists from the current destination
                        if (currentDestination != null && currentDestination.getAction(actionId) != null) {
                            // Only default nav options travel with this action: the bundle is
                            // empty and the navigator extras are null.
                            navController.navigate(actionId, bundle, navOptions, null)
                        }
                    }

                    PrimarySectionLink -> fragment.openSection(PrimarySection)

                    TertiarySectionLink -> fragment.openSection(TertiarySection)

                    SecondarySectionLink -> fragment.openSection(SecondarySection)

                    is ComicOverviewLink -> {
                        val filterItem = link.filterItem
                        val actionId = R.id.to_comic_overview
                        // title is stored as an explicit null, so the key is present with a null
                        // value rather than missing, which matters to readers that check
                        // containsKey the way ActionGate.fromBundle does.
                        val bundle = bundleOf("zenmeLinItem" to filterItem, "title" to null)
                        val navOptions = defaultNavOptions
                        val navController = fragment.findNavController()
                        val currentDestination = navController.currentDestination
                        // This is the same guard as for the edition link: a destination without
                        // this action skips navigation silently instead of letting navigate throw.
                        if (currentDestination != null && currentDestination.getAction(actionId) != null) {
                            navController.navigate(actionId, bundle, navOptions, null)
                        }
                    }

                    AchievementsOverviewLink -> {
                        val actionId = R.id.to_achievements_overview
                        val bundle = bundleOf("id" to -1)
                        val navOptions = defaultNavOptions
                        val navController = fragment.findNavController()
                        val currentDestination = navController.currentDestination
                        if (currentDestination != null && currentDestination.getAction(actionId) != null) {
                            navController.navigate(actionId, bundle, navOptions, null)
                        }
                    }
                }
            }

            3 -> {
                // Overview here is the import alias for SubHomepageItem, not this package's
                // Overview data class; its configuration and title become the next sub homepage's
                // arguments.
                val overview = p1 as Overview
                val type = overview.configuration
                val title = overview.title
                // configuration is written under the key that ActionGate.fromBundle reads, so a
                // bundle built here always has that key and never gets the "Games" fallback.
                val bundle = bundleOf("configuration" to type, "title" to title)
                fragment.navigateFragment(NavigationAction(R.id.to_sub_homepage, bundle), null)
            }

            4 -> {
                // Switches the hosting activity to the second tab
                val tabSelector = fragment.requireActivity() as? TabSelector
                // The safe cast skips the tab switch, instead of crashing, when the activity is
                // not a TabSelector.
                if (tabSelector != null) {
                    // Index 1 is the second tab, so tabIds must hold at least two ids.
                    val destinationId = MainTabs.tabIds[1]
                    tabSelector.selectTab(destinationId)
                }
            }

            else -> {
                // Expands the app bar and scrolls the list back to the top
                fragment.binding?.appBar?.setExpanded(true, true)
                // Both calls are null-safe, so nothing happens if the binding or the layout
                // manager is already gone.
                fragment.layoutManager?.scrollToPositionWithOffset(0, 0)
            }
        }
    }
}
