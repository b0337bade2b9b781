package app.di.zoekplaat

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.appcompat.app.AppCompatActivity
import app.auth6.LoginCanceledException
import app.config3.PipOidcClient
import app.sso.ui.CloseDialog
import app.sso.ui.SsoViewModel
import nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsOverviewFragment
import nl.garnolin.donaldduck.presentation.achievements.overview.utilities.AchievementsGroupOverviewFragment
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogFragment
import nl.garnolin.donaldduck.presentation.filtering.FilteringDialogFragment
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment
import nl.garnolin.donaldduck.presentation.homepage.SubHomepageFragment
import nl.garnolin.donaldduck.presentation.profile.ProfileFragment
import nl.garnolin.donaldduck.presentation.profile.debug.header.HeaderConfigurationDialogFragment
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanFragment
import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeFragment
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatFragment

// Small callbacks selected by kind: fragment owners, their view model store owners and a few actions
class PuzzleFragmentProvider(
    val kind: Int,
    val payload: Any?
) : Function0<Any> {

    /**
     * Wraps a plain action as kind 17, which runs it and returns Unit.
     */
    constructor(action: () -> Unit) :
        this(17, payload = action)

    /**
     * Fragment kinds return the payload cast to their fragment. The kind right after each one, and
     * any kind above 28, expects a nested provider and casts that provider's result to
     * ViewModelStoreOwner. A wrong payload type throws ClassCastException. Kinds 16 and 19
     * wait in PuzzleFragmentProviderWaiting.kt (they answer as an unknown kind).
     */
    override fun invoke(): Any = when (kind) {
        0 -> payload as ZoekplaatFragment
        1 -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
        2 -> payload as ProfileFragment
        3 -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
        4 -> payload as EvbevanFragment
        5 -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
        6 -> {
            // The login result is reported as cancelled before the activity is finished.
            PipOidcClient.onCustomTabLoginResult(LoginCanceledException())
            (payload as AppCompatActivity).finish()
        }

        7 -> payload as FeatureDialogFragment
        8 -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
        9 -> (payload as View).invalidate()
        10 -> payload as FilteringDialogFragment
        11 -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
        12 -> payload as HeaderConfigurationDialogFragment
        13 -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
        14 -> payload as MazeFragment
        15 -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
        17 -> (payload as () -> Unit).invoke()
        18 -> {
            (payload as SsoViewModel).events.tryEmit(CloseDialog)
            // The result of tryEmit is dropped, so this kind returns Unit.
            Unit
        }
        20 -> payload as AchievementsOverviewFragment
        21 -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
        22 -> payload as HomepageFragment
        23 -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
        24 -> payload as SubHomepageFragment
        25 -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
        26 -> payload as AchievementsGroupOverviewFragment
        27 -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
        28 -> payload as DebugFragment
        else -> (payload as PuzzleFragmentProvider)() as ViewModelStoreOwner
    }
}
