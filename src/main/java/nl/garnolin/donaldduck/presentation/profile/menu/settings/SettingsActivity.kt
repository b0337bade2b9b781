package nl.garnolin.donaldduck.presentation.profile.menu.settings

import app.profile.screen.SettingsNavigationAction
import navigation.ActivityWithNav

/**
 * The activity that hosts the settings, MainActivity, which has the main graph's navigation
 * (AppSettingsFragment casts its activity to it and has it navigate).
 */
typealias SettingsActivity = ActivityWithNav

/** Opens the destination of a settings row; a row without one stays. */
fun SettingsActivity.navigate(action: SettingsNavigationAction) {
    action.destinationId?.let { navController.navigate(it) }
}
