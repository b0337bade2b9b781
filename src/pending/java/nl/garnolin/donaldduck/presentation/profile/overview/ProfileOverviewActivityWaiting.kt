package nl.garnolin.donaldduck.presentation.profile.overview

import androidx.fragment.app.Fragment
import navhost.NavHostFragments
import nl.garnolin.donaldduck.presentation.R

// ProfileOverviewActivity's member that still waits, moved here unchanged: navHostFragment
// (navhost.NavHostFragments and the interface that declares it are in no file). The rest of the
// screen (the view model and the up-button tracking too) is back in the class. It goes back when
// they come in.
private abstract class ProfileOverviewActivityWaiting : app.activity.base.InjectedActivityBase(2) {

    override val navHostFragment: Fragment
        get() = NavHostFragments.find(this, R.id.profile_overview_nav_host)

}
