/*
 * Reacts to each navigation destination change by branching on kind, which is fixed at
 * construction, and casting the held activity to match. The profile branch only hands the
 * controller on. The main branch works from the new destination's id and does these steps in
 * order: it refreshes the tab title, sets the up indicator, updates navigation visibility, marks
 * whether discover is selected and sets the back-button flag.
 */
package profile.overview

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.activity.base.InjectedActivityBase
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.PrimaryDestinations
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.SecondaryDestinations
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity

// Kind 0 serves the profile overview screen, any other kind the main activity.
class NavDestinationListener(
    private val activity: InjectedActivityBase,
    private val kind: Int,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        when (kind) {
            0 -> {
                // A failed cast throws ClassCastException, so kind 0 must be paired with a
                // ProfileOverviewActivity.
                val activity = activity as ProfileOverviewActivity
                // The activity's member handleDestinationChange, as callers name it, is the
                // activity's onDestinationChanged(controller), the one member taking the controller.
                activity.onDestinationChanged(controller)
            }
            else -> {
                val activity = activity as MainActivity
                activity.tabTitleUseCase.updateTitle(activity)

                activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)

                val viewModel = activity.viewModel
                val destinationId = destination.id
                // Excluded destinations leave visibility as it was; for the rest, navigation shows
                // only for ids in neither PrimaryDestinations nor SecondaryDestinations.
                if (!viewModel.excludedDestinations.contains(destinationId)) {
                    val showNavigation = !PrimaryDestinations.ids.contains(destinationId)
                            && !SecondaryDestinations.ids.contains(destinationId)
                    viewModel.setNavigationVisible(showNavigation)
                }

                activity.viewModel.setDiscoverSelected(destination.id == R.id.nav_discover)

                // The back button is hidden only on the last primary destination id; every other
                // destination shows it, other primary ones included.
                activity.shouldShowBackButton.value = destination.id != PrimaryDestinations.ids.last()
            }
        }
    }
}
