/*
 * Maps deep-link paths to navigation targets and guards navigation calls so that an action only
 * runs when the current destination defines it. parseDeepLink tests the lowercased path for
 * keywords in a fixed order, and the first match wins. It uses the final path segment, in its
 * original case, as the item id or filter. A path matching no keyword yields null, while an
 * unknown games path throws. Smaller helpers check readiness, defer code until drawing and read
 * string arguments from a resolved target.
 */
package personalized

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import category.CharacterCategory
import category.SerieCategory
import category.ThemeCategory
import navigation.NavTarget
import navigation.NavTargets
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R

/**
 * Cross-fades on every transition, back navigation included; navigateController always uses these
 * options.
 */
internal val defaultOptions: NavOptions = navOptions {
    anim {
        enter = android.R.anim.fade_in
        exit = android.R.anim.fade_out
        popEnter = android.R.anim.fade_in
        popExit = android.R.anim.fade_out
    }
}

fun Fragment.isNavigationReady(): Boolean {
    return findNavController().currentDestination != null
}

/**
 * Does nothing for a null destination or when the current destination has no action with that id,
 * so a stale or repeated call is dropped instead of reaching navigate.
 */
fun NavController.navigateController(destination: NavDirections?) {
    if (destination != null) {
        if (currentDestination?.getAction(destination.actionId) != null) {
            navigate(destination.actionId, destination.arguments, defaultOptions)
        }
    }
}

/**
 * Uses the same guard as navigateController, but with options chosen by the caller, which may be
 * null.
 */
fun Fragment.navigateFragment(destination: NavDirections, options: NavOptions?) {
    findNavController().apply {
        if (currentDestination?.getAction(destination.actionId) != null) {
            navigate(destination.actionId, destination.arguments, options)
        }
    }
}

fun parseDeepLink(path: String): NavTarget? {
    val lower = path.lowercase()
    // Taken from the original path, not the lowercased one, so ids keep their case; a path ending
    // in a slash gives an empty segment.
    val last = path.substringAfterLast("/")

    // Order matters: a path containing both "reader" and "games" opens the reader, and reader and
    // games paths are matched before any library check.
    when {
        lower.contains("reader") -> {
            val target = when {
                // For example, "/reader/edition/Ab12" opens edition "Ab12", and
                // "/reader/comic/Ab12" opens comic "Ab12".
                lower.contains("edition") -> ReaderMode.Edition(last)
                else -> ReaderMode.Comic(last)
            }
            return NavTargets.reader(target)
        }

        lower.contains("games") -> return when {
            lower.contains("find-differences") -> NavTargets.findDifferences(last)
            lower.contains("word-puzzle") -> NavTargets.wordPuzzle(last)
            lower.contains("shuffle-puzzle-rows") -> NavTargets.shuffleRows(last)
            lower.contains("evbevan") -> NavTargets.evbevan(last)
            lower.contains("maze") -> NavTargets.maze(last)
            lower.contains("shuffle-puzzle-grid") -> NavTargets.shuffleGrid(last)
            lower.contains("suducku") -> NavTargets.sudoku(last)

            // Checked before "memory", so a path containing both opens pairs with findPairs true.
            lower.contains("find-pairs") -> NavTargets.pairs(
                last,
                findPairs = true
            )

            lower.contains("memory") -> NavTargets.pairs(
                last,
                findPairs = false
            )

            lower.contains("zoekplaat") -> NavTargets.zoekplaat(last)

            else -> throw IllegalArgumentException("Unknown game deeplink: $path")
        }

        lower.contains("advent-calendar") -> {
            return NavTarget(
                R.id.to_advent_calendar,
                bundleOf("postId" to last)
            )
        }

        lower.contains("library/edition") -> {
            return when {
                // A bare section path such as "/library/edition" has the last segment "edition"
                // and opens the year overview with no arguments; "/library/edition/x" opens the
                // overview for year "x".
                last.contains("edition") -> {
                    NavTarget(
                        R.id.to_edition_year_overview,
                        Bundle(0)
                    )
                }

                else -> {
                    NavTarget(
                        R.id.to_editions_overview,
                        bundleOf("editionsYear" to last)
                    )
                }
            }
        }

        // As with editions, a bare section path opens the whole category, and any other final
        // segment filters it by that value; the theme and serie branches follow the same rule.
        lower.contains("library/character") -> {
            return when {
                last.contains("character") -> NavTargets.category(CharacterCategory.kind)
                else -> NavTargets.category(
                    kind = CharacterCategory.kind,
                    character = last
                )
            }
        }

        lower.contains("library/theme") -> {
            return when {
                last.contains("theme") -> NavTargets.category(ThemeCategory.kind)
                else -> NavTargets.category(
                    kind = ThemeCategory.kind,
                    theme = last
                )
            }
        }

        lower.contains("library/serie") -> {
            return when {
                last.contains("serie") -> NavTargets.category(SerieCategory.kind)
                else -> NavTargets.category(
                    kind = SerieCategory.kind,
                    serie = last
                )
            }
        }

        else -> return null
    }
}

// Runs the callback once the fragment's view, if it has one, is about to be drawn.
fun Fragment.runWhenViewCreated(callback: () -> Unit) {
    view?.let { root ->
        root.doOnPreDraw {
            // Posting moves the callback out of the pre-draw listener, so it runs on a later pass
            // of the view's message queue.
            root.post {
                callback()
            }
        }
    }
}

/**
 * Returns an empty string when the target, its arguments or the key is missing.
 */
fun getStringArgument(deeplink: NavTarget?, argument: String): String {
    return deeplink?.arguments?.getString(argument) ?: ""
}
