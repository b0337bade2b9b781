package nl.garnolin.donaldduck.presentation.profile.overview

import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import navhost.NavHostFragments
import nl.garnolin.donaldduck.presentation.R
import profileoverview.ProfileOverviewViewModel

// ProfileOverviewActivity's members that still wait, moved here unchanged: the view model
// (profileoverview.ProfileOverviewViewModel, which stands as profile.overview.ProfileOverviewViewModel
// in src/pending/java and waits for its own names), the up-button tracking that reads it, and
// navHostFragment (navhost.NavHostFragments and the interface that declares it are in no file).
// The rest of the screen is back in the class. These members go back when those come in.
private abstract class ProfileOverviewActivityWaiting : app.activity.base.InjectedActivityBase(2) {

    private val viewModel by viewModels<ProfileOverviewViewModel>()

    override val navHostFragment: Fragment
        get() = NavHostFragments.find(this, R.id.profile_overview_nav_host)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button is tracked, then still handled by the default path.
        if (item.itemId == android.R.id.home) {
            viewModel.trackBackClick()
        }
        return super.onOptionsItemSelected(item)
    }
}
