// NavDestinationListener, kind 0 (the profile overview screen), moved aside unchanged from the when
// in onDestinationChanged: ProfileOverviewActivity.handleDestinationChange waits with the
// activity's screen in ProfileOverviewActivityWaiting.kt.
            0 -> {
                val activity = activity as ProfileOverviewActivity
                activity.handleDestinationChange(controller)
            }
// (import of the moved kind: nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity)
