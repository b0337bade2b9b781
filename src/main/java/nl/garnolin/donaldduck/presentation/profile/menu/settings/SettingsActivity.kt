package nl.garnolin.donaldduck.presentation.profile.menu.settings

import app.profile.screen.SettingsNavigationAction
import navigation.ActivityWithNav

/**
 * Held nowhere in the first commit; written from its caller (AppSettingsFragment casts its
 * activity to it and has it navigate): the activity that hosts the settings, MainActivity, which
 * has the main graph's navigation.
 */
typealias SettingsActivity = ActivityWithNav

/** Opens the destination of a settings row; a row without one stays. */
fun SettingsActivity.navigate(action: SettingsNavigationAction) {
    action.destinationId?.let { navController.navigate(it) }
}
