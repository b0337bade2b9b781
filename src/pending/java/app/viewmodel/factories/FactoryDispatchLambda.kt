package app.viewmodel.factories

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.auth6.SessionInfo
import app.coroutines2.ServiceBinder
import app.screens.ScreenFragment
import app.session.SessionHandler
import auth.chrometabs.CustomTabsConnection
import kotlin.jvm.internal.Lambda
import app.collect.b_2
import app.collect.e_2
import nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsOverviewFragment
import nl.garnolin.donaldduck.presentation.achievements.overview.utilities.AchievementsGroupOverviewFragment
import nl.garnolin.donaldduck.presentation.collection.CollectionFragment
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogFragment
import nl.garnolin.donaldduck.presentation.filtering.FilteringDialogFragment
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment
import nl.garnolin.donaldduck.presentation.homepage.SubHomepageFragment
import nl.garnolin.donaldduck.presentation.library.edition.details.NorsaLorFragment
import nl.garnolin.donaldduck.presentation.library.edition.overview.EditionOverviewFragment
import nl.garnolin.donaldduck.presentation.library.edition.year.EditionYearOverviewFragment
import nl.garnolin.donaldduck.presentation.posts.PostCategoryFragment
import nl.garnolin.donaldduck.presentation.profile.ProfileFragment
import nl.garnolin.donaldduck.presentation.profile.debug.header.HeaderConfigurationDialogFragment
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.donaldduck.presentation.profile.menu.settings.AppSettingsFragment
import nl.garnolin.donaldduck.presentation.profile.menu.settings.push.PushSettingsFragment
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewFragment
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesFragment
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanFragment
import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeFragment
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryFragment
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixFragment
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuFragment
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatFragment
import u2.a_2
import u2.g0_2
import u2.i0_2
import u2.i1_2
import u2.m0_2
import u2.r0_2
import u2.s0_2
import u2.w0_2

// Several zero-argument lambdas merged into one class; caseIndex selects the body.
class FactoryDispatchLambda(
    val owner: Any,
    val input: Any,
    val caseIndex: Int,
) : Lambda<Any>(0), () -> Any {
    /**
     * Each index expects a fixed pairing of owner and input types. A mismatched pairing fails with
     * ClassCastException here rather than at construction.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            // Stores the computed value on the owner and returns Unit. The result is kept only in
            // E.
            0 -> {
                (owner as kotlin.jvm.internal.z_2).E = (input as FocusTarget).computeValue()
                Unit
            }
            // Cases 1–16, 18–21 and 23–28 all follow this pattern and differ only in the fragment
            // type the owner is cast to.
            1 -> {
                // Reading the Lazy forces its initializer. The store owner is therefore created
                // the first time the factory is requested, if it was not created already.
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                // The store owner's own default factory takes priority. The fragment's factory is
                // only used when the store owner does not implement
                // HasDefaultViewModelProviderFactory.
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as NorsaLorFragment).defaultViewModelProviderFactory
            }
            2 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as TelvenixFragment).defaultViewModelProviderFactory
            }
            3 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as EditionOverviewFragment).defaultViewModelProviderFactory
            }
            4 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as EditionYearOverviewFragment).defaultViewModelProviderFactory
            }
            5 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as AppSettingsFragment).defaultViewModelProviderFactory
            }
            6 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as SuduckuFragment).defaultViewModelProviderFactory
            }
            7 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as PushSettingsFragment).defaultViewModelProviderFactory
            }
            8 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as CollectionFragment).defaultViewModelProviderFactory
            }
            9 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as ScreenFragment).defaultViewModelProviderFactory
            }
            10 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as ProfileOverviewFragment).defaultViewModelProviderFactory
            }
            11 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as WordfinderFragment).defaultViewModelProviderFactory
            }
            12 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as PostCategoryFragment).defaultViewModelProviderFactory
            }
            13 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as DifferencesFragment).defaultViewModelProviderFactory
            }
            14 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as ZoekplaatFragment).defaultViewModelProviderFactory
            }
            15 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as ProfileFragment).defaultViewModelProviderFactory
            }
            16 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as EvbevanFragment).defaultViewModelProviderFactory
            }
            // Android's unbindService throws IllegalArgumentException when the connection is not
            // currently bound. Invoking this case twice for the same connection fails on the
            // second call.
            17 -> {
                ((owner as ServiceBinder).context as Context).unbindService(input as CustomTabsConnection)
                Unit
            }
            18 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as FeatureDialogFragment).defaultViewModelProviderFactory
            }
            19 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as FilteringDialogFragment).defaultViewModelProviderFactory
            }
            20 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as HeaderConfigurationDialogFragment).defaultViewModelProviderFactory
            }
            21 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as MazeFragment).defaultViewModelProviderFactory
            }
            22 -> {
                (owner as SessionHandler).handle(input as SessionInfo)
                Unit
            }
            23 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as AchievementsOverviewFragment).defaultViewModelProviderFactory
            }
            24 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as HomepageFragment).defaultViewModelProviderFactory
            }
            25 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as SubHomepageFragment).defaultViewModelProviderFactory
            }
            26 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as AchievementsGroupOverviewFragment).defaultViewModelProviderFactory
            }
            27 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as DebugFragment).defaultViewModelProviderFactory
            }
            28 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as MemoryFragment).defaultViewModelProviderFactory
            }
            else -> {
                // Every caseIndex without its own branch lands here, including negative values and
                // values above 28. Such an index must be paired with an owner of this type or the
                // cast fails.
                val delegate = owner as w0_2
                val layoutDelegate: m0_2 = delegate.J
                layoutDelegate.h = 0

                val firstChildren: e_2 = layoutDelegate.a.z()
                val firstContent = firstChildren.E
                val firstSize = firstChildren.G
                // The first pass saves each child's M into L, then sets M to Int.MAX_VALUE as a
                // sentinel. The third pass relies on that sentinel to detect children that were
                // not reassigned during the call below.
                for (index in 0 until firstSize) {
                    // The !! throws NullPointerException if a child has no q. One such child
                    // aborts the pass, leaving earlier children updated and later ones untouched.
                    val child = (firstContent[index] as i0_2).j0.q!!
                    child.L = child.M
                    child.M = Int.MAX_VALUE
                    // Only InLayoutBlock is reset to NotUsed. Any other value of N is left as it
                    // was.
                    if (child.N == g0_2.InLayoutBlock) {
                        child.N = g0_2.NotUsed
                    }
                }

                val node = layoutDelegate.a
                val secondChildren: e_2 = node.z()
                val secondContent = secondChildren.E
                val secondSize = secondChildren.G
                // Clears V.d on every child before the call below. The fourth pass copies the
                // resulting d into e.
                for (index in 0 until secondSize) {
                    val child = (secondContent[index] as i0_2).j0.q!!
                    child.V.d = false
                }

                // The lookahead flag O is pushed down to each child's lookahead for the duration
                // of the call below. Children with no lookahead are skipped.
                val lookahead: r0_2? = delegate.g().t0
                if (lookahead != null) {
                    val flag = lookahead.O
                    val nodeList = node.n() as b_2
                    val listSize = nodeList.E.G
                    for (index in 0 until listSize) {
                        val childLookahead: r0_2? = ((nodeList[index] as i0_2).i0.e as i1_2).G0()
                        if (childLookahead != null) {
                            childLookahead.O = flag
                        }
                    }
                }

                (input as s0_2).q0().d()

                // The lookahead is read again instead of reusing the earlier value, so this reset
                // follows whatever t0 holds after the call.
                if (delegate.g().t0 != null) {
                    val nodeList = node.n() as b_2
                    val listSize = nodeList.E.G
                    for (index in 0 until listSize) {
                        val childLookahead: r0_2? = ((nodeList[index] as i0_2).i0.e as i1_2).G0()
                        if (childLookahead != null) {
                            // Children are reset to false, not to their value before the push. Any
                            // value a child held before this branch ran is not restored.
                            childLookahead.O = false
                        }
                    }
                }

                val thirdChildren: e_2 = node.z()
                val thirdContent = thirdChildren.E
                val thirdSize = thirdChildren.G
                // The third pass must run after the call and after the first pass. Running it
                // earlier would see the sentinel on every child.
                for (index in 0 until thirdSize) {
                    val child = (thirdContent[index] as i0_2).j0.q!!
                    val previous = child.L
                    val current = child.M
                    // Example: a child with M = 3 ends the first pass with L = 3 and M =
                    // Int.MAX_VALUE. If M is still Int.MAX_VALUE here, 3 differs from it and
                    // q0(true) runs. A child whose M was already Int.MAX_VALUE has L equal to M
                    // and is skipped.
                    if (previous != current && current == Int.MAX_VALUE) {
                        child.q0(true)
                    }
                }

                val fourthChildren: e_2 = node.z()
                val fourthContent = fourthChildren.E
                val fourthSize = fourthChildren.G
                // Runs last, so e captures d as it stands after the call, following the reset in
                // the second pass.
                for (index in 0 until fourthSize) {
                    val child = (fourthContent[index] as i0_2).j0.q!!
                    val lines: a_2 = child.V
                    lines.e = lines.d
                }
                Unit
            }
        }
    }
}
