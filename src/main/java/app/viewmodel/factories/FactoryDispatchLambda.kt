/*
 * Resolves a value chosen by caseIndex each time invoke runs. Every listed index except 17 returns
 * a ViewModel provider factory. It reads the Lazy in input to get a ViewModelStoreOwner and uses
 * that owner's default factory when it offers one. Otherwise it falls back to the default factory
 * of owner, which is cast to the fragment type for that index. Index 17 instead unbinds a Custom
 * Tabs service connection from the Context held by a TabLaunchLambda. Nothing checks owner or
 * input at construction, so a mismatched pair fails with ClassCastException only when invoke runs.
 */
package app.viewmodel.factories

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import auth.chrometabs.CustomTabsConnection
import tablaunch.TabLaunchLambda
import kotlin.jvm.internal.Lambda
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogFragment
import nl.garnolin.donaldduck.presentation.filtering.FilteringDialogFragment
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment
import nl.garnolin.donaldduck.presentation.homepage.SubHomepageFragment
import nl.garnolin.donaldduck.presentation.library.edition.details.NorsaLorFragment
import nl.garnolin.donaldduck.presentation.library.edition.overview.EditionOverviewFragment
import nl.garnolin.donaldduck.presentation.library.edition.year.EditionYearOverviewFragment
import nl.garnolin.donaldduck.presentation.posts.PostCategoryFragment
import nl.garnolin.donaldduck.presentation.collection.CollectionFragment
import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeFragment
import nl.garnolin.donaldduck.presentation.profile.ProfileFragment
import nl.garnolin.donaldduck.presentation.profile.menu.settings.push.PushSettingsFragment
import nl.garnolin.donaldduck.presentation.profile.debug.header.HeaderConfigurationDialogFragment
import nl.garnolin.donaldduck.presentation.achievements.overview.utilities.AchievementsGroupOverviewFragment
import nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsOverviewFragment
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.donaldduck.presentation.profile.menu.settings.AppSettingsFragment
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewFragment
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesFragment
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanFragment
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryFragment
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixFragment
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuFragment
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatFragment

// Several zero-argument lambdas merged into one class; caseIndex selects the body.
class FactoryDispatchLambda(
    val owner: Any,
    val input: Any,
    val caseIndex: Int,
) : Lambda<Any>(0), () -> Any {
    /**
     * invoke takes no arguments and returns Any, so each caller must cast the result to what its
     * branch produces: a factory for the view model branches, Unit for index 17. No result is
     * cached here, so every call resolves again, although the Lazy in input keeps its own value
     * after the first read.
     */
    override fun invoke(): Any {
        // caseIndex is a val, so one instance always takes the same branch. An index with no
        // branch, such as 9 or 22 or anything above 28, reaches else and throws AssertionError
        // carrying that index.
        return when (caseIndex) {
            1 -> {
                // Reading value forces the Lazy on the first call, so the store owner it wraps is
                // produced only when a factory is actually needed. If the Lazy yields something
                // that is not a ViewModelStoreOwner, the cast throws ClassCastException here.
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                // The safe cast gives null instead of throwing when the store owner has no default
                // factory, and that null is what lets the Elvis below pick the fallback.
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                // The right side of ?: is evaluated only when the left side is null, so owner is
                // cast to NorsaLorFragment only in that case and its type is otherwise never
                // checked. For example, a store owner implementing
                // HasDefaultViewModelProviderFactory returns its own factory, while a bare
                // ViewModelStoreOwner yields the NorsaLorFragment factory instead.
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as NorsaLorFragment).defaultViewModelProviderFactory
            }
            // This branch uses the same resolution as index 1 with TelvenixFragment as the
            // fallback. Each factory branch below differs only in that fragment type, so any
            // change to the resolution rule has to be repeated in every one of them.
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
            // The fallback here is EditionYearOverviewFragment, which is a different type from the
            // EditionOverviewFragment at index 3, so the two indexes cannot be swapped.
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
            // The fallback here is PushSettingsFragment, distinct from AppSettingsFragment at
            // index 5; a wrong index would cast owner to the other type and throw.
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
            // The numbering skips 9 between this branch and index 8, so constructing this class
            // with 9 throws in else rather than resolving a factory.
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
            // The fallback here is ZoekplaatFragment; the Lazy is still consulted first, so this
            // fragment's own factory is used only when the store owner lacks one.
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
            // This is the only branch that is not a factory. owner must be a TabLaunchLambda whose
            // context is a Context, and input must be the CustomTabsConnection bound through it.
            // Android's unbindService throws IllegalArgumentException when that connection is not
            // currently bound, so this branch should run once per successful bind.
            17 -> {
                ((owner as TabLaunchLambda).context as Context).unbindService(input as CustomTabsConnection)
                // Unit is returned explicitly so that this branch, like the factory branches,
                // yields a value for the Any return type.
                Unit
            }
            // Dialog fragments follow the same rule as plain fragments: the store owner's factory
            // wins and FeatureDialogFragment supplies the fallback.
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
            // HeaderConfigurationDialogFragment is used only as the fallback, so the factory may
            // still come from whatever store owner the Lazy yields.
            20 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as HeaderConfigurationDialogFragment).defaultViewModelProviderFactory
            }

            // MazeFragment is resolved in the same way; a store owner that lacks a default factory
            // makes the result depend entirely on the fragment.
            21 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as MazeFragment).defaultViewModelProviderFactory
            }
            // The numbering skips 22 between index 21 and this branch, so that value throws in
            // else.
            23 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as AchievementsOverviewFragment).defaultViewModelProviderFactory
            }
            // HomepageFragment and SubHomepageFragment at index 25 are separate types, each
            // reached only through its own index.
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
            // The fallback here is AchievementsGroupOverviewFragment, while
            // AchievementsOverviewFragment belongs to index 23; both follow the same Lazy-first
            // order.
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
            // This is the highest index handled, with MemoryFragment as the fallback; any larger
            // caseIndex reaches else and throws.
            28 -> {
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as MemoryFragment).defaultViewModelProviderFactory
            }
            // The other kinds and the default wait in FactoryDispatchLambdaWaiting.kt
            // (fragments and shortened layout names not in the build).
            else -> throw AssertionError(caseIndex)
        }
    }
}
