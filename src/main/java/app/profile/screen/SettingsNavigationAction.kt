package app.profile.screen

import nl.garnolin.donaldduck.presentation.R

/**
 * Used by AppSettingsFragment, which hands one to its activity for each settings row clicked: where
 * a settings row leads, a destination of the main graph. The careta row's screen is named nowhere:
 * it has no destination.
 */
sealed class SettingsNavigationAction(val destinationId: Int?) {
    object UserProfilesAction : SettingsNavigationAction(R.id.settings_profiles)
    object BackgroundAction : SettingsNavigationAction(R.id.to_backgrounds)
    object MyNotificationsAction : SettingsNavigationAction(R.id.push_settings)
    object AnalyticsAction : SettingsNavigationAction(R.id.cookies_info)
    object PrivacyAction : SettingsNavigationAction(R.id.privacy_settings)
    object CaretaAction : SettingsNavigationAction(null)
    object FeatureSwitchesAction : SettingsNavigationAction(R.id.debug_menu)
    object DebugAction : SettingsNavigationAction(R.id.debug_menu)
    object AboutAction : SettingsNavigationAction(R.id.about)
}
