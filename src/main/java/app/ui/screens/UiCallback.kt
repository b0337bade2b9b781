package app.ui.screens

import app.util3.AchievementsScreenKt
import nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsViewModel
import app.homepage2.HomepageItemProcessor
import nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsOverviewFragment
import nl.garnolin.donaldduck.presentation.achievements.overview.utilities.AchievementsGroupOverviewFragment
import androidx.compose.runtime.Composer
import app.comicdetail.ComicDetailsScreenKt
import nl.garnolin.donaldduck.presentation.library.comic.details.ComicDetailsFragment
import avatarselection.AvatarSelectionViewModel
import x70.AvatarSelectionScreen
import app.ui.ZenmeLinScreen
import app.compose.lambda.call
import app.compose.screens.ProfileEditViewModel
import app.compose.screens.ProfileScreen
import app.dispatch.shouldExecute
import nl.garnolin.donaldduck.presentation.profile.detail.avatar.AvatarSelectionFragment
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinFragment
import zenmelin.ZenmeLinViewModel
import java.util.ArrayList

/** Two-argument function shared by several screens; [switchId] selects what it does with [capturedValue]. */
class UiCallback(
    val switchId: Int,
    val capturedValue: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * The first argument is ignored. Only switchId and capturedValue are kept.
     */
    constructor(unused: Int, switchId: Int, capturedValue: Any?) : this(switchId, capturedValue)

    /**
     * processor is ignored. This always builds switch 11, with items as the captured list.
     */
    constructor(processor: HomepageItemProcessor, items: ArrayList<*>) : this(11, items)

    /**
     * Each branch casts capturedValue, p1 and p2 to the types it expects, so a switchId paired
     * with the wrong arguments throws ClassCastException. Any switchId outside 0 to 26 falls into
     * the DuckEvbevanView branch. The return value is Unit, except for 11 (a list or null)
     * and 21 and 22 (a Pair or null).
     * In this build a kind that waits (UiCallbackWaiting.kt), the DuckEvbevanView branch among
     * them, throws.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
            // The profile edit screen (ProfileScreen, called through Composer.call), restarted.
            15 -> {
                val viewModel = capturedValue as ProfileEditViewModel
                val composer = p1 as Composer
                p2 as Int
                composer.call { ProfileScreen(viewModel) }
                return Unit
            }
            // The avatar choice fragment's content (AvatarSelection is showAvatarSelectionRoute, as
            // in 18, of the fragment's view model that the route reads).
            20 -> {
                val fragment = capturedValue as AvatarSelectionFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    AvatarSelectionScreen.showAvatarSelectionRoute(
                        fragment.viewModel,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The avatar choice's route (showAvatarSelectionRoute, of the view model the route
            // reads), restarted.
            18 -> {
                val dialogState = capturedValue as AvatarSelectionViewModel
                val composer = p1 as Composer
                p2 as Int
                AvatarSelectionScreen.showAvatarSelectionRoute(dialogState, composer, 1) // updateChangedFlags(1), internal to Compose, is 1
                return Unit
            }
            6 -> {
                val fragment = capturedValue as AchievementsOverviewFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                // The second argument is false only when the low two flag bits equal 2. Flags 2
                // give (0, false) and flags 3 give (1, true). When shouldExecute refuses, the
                // group is skipped and not redrawn.
                if ((changed and 3) != 2 || !composer.skipping) {
                    AchievementsScreenKt.RenderAchievementsList(
                        fragment.viewModel as AchievementsViewModel,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val fragment = capturedValue as AchievementsGroupOverviewFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    AchievementsScreenKt.RenderAchievementsList(
                        fragment.viewModel as AchievementsViewModel,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                // Next delimiter position for splitting on single characters
                val delimiters = capturedValue as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                // -1 means no further delimiter and is reported as null. A hit is reported as
                // (index, 1), because every delimiter is one character.
                if (index < 0) return null
                return Pair(index, 1)
            }
            22 -> {
                // Next delimiter position and length for splitting on strings
                val strings = capturedValue as List<String>
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                var match: Pair<Int, String>? = null
                // With exactly one delimiter, a plain indexOf replaces the position-by-position
                // scan.
                if (strings.size == 1) {
                    val string = strings.single()
                    val index = sequence.indexOf(string, startIndex)
                    if (index >= 0) {
                        match = Pair(index, string)
                    }
                } else {
                    // A negative start is clamped to 0. The range includes sequence.length, so an
                    // empty delimiter still matches at the very end.
                    val intProgression = IntRange(
                        if (startIndex >= 0) startIndex else 0,
                        sequence.length
                    )
                    // Both loops search identically. The String branch only lets regionMatches
                    // resolve to its String overload.
                    if (sequence is String) {
                        search@ for (position in intProgression) {
                            // At each position the first delimiter in list order wins. With ["a",
                            // "ab"] on "xab", the result is (1, 1), not (1, 2).
                            for (delimiter in strings) {
                                if (delimiter.regionMatches(0, sequence, position, delimiter.length, false)) {
                                    match = Pair(position, delimiter)
                                    break@search
                                }
                            }
                        }
                    } else {
                        search@ for (position in intProgression) {
                            for (delimiter in strings) {
                                if (delimiter.regionMatches(0, sequence, position, delimiter.length, false)) {
                                    match = Pair(position, delimiter)
                                    break@search
                                }
                            }
                        }
                    }
                }
                if (match == null) return null
                // Reported as (start, delimiter length), so the caller can skip past a
                // multi-character match.
                return Pair(match.first, match.second.length)
            }
            // The comic details' fragment content (ComicDetailsFragment shows it).
            14 -> {
                val fragment = capturedValue as ComicDetailsFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    ComicDetailsScreenKt.ComicDetailsScreen(fragment.viewModel, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The comic filter's fragment content (ZenmeLinFragment shows it): its route over the
            // fragment's view model (the FilterScreen over a FilterState is
            // ZenmeLinScreen.FilterRoute, which reads ZenmeLinViewModel).
            16 -> {
                val fragment = capturedValue as ZenmeLinFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    ZenmeLinScreen.FilterRoute(
                        fragment.viewModel,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The route's restart.
            17 -> {
                val viewModel = capturedValue as ZenmeLinViewModel
                val composer = p1 as Composer
                p2 as Int
                ZenmeLinScreen.FilterRoute(viewModel, composer, 1) // updateChangedFlags(1)
                return Unit
            }
            else -> throw IllegalStateException("UiCallback kind $switchId waits (UiCallbackWaiting.kt)")
        }
    }
}
