package settingsmenu

import androidx.lifecycle.ViewModel

/**
 * Held nowhere in the first commit; written from its callers: AppSettingsFragment observes one
 * event per settings row (profiles, background (the first commit's BackgroundSettingsItem row, the
 * theme and background choice), notifications, analytics, privacy, careta, feature switches,
 * debug, about) and navigates on any emission; AppSettingsContent shows the rows and reports a
 * click through [onClick].
 */
class SettingsViewModel : ViewModel() {

    /** The rows of the settings, in the order they are shown. */
    enum class Row { PROFILES, BACKGROUND, NOTIFICATIONS, ANALYTICS, PRIVACY, CARETA, FEATURE_SWITCHES, DEBUG, ABOUT }

    val profiles = SettingsEvent()
    val background = SettingsEvent()
    val notifications = SettingsEvent()
    val analytics = SettingsEvent()
    val privacy = SettingsEvent()
    val careta = SettingsEvent()
    val featureSwitches = SettingsEvent()
    val debug = SettingsEvent()
    val about = SettingsEvent()

    fun onClick(row: Row) {
        when (row) {
            Row.PROFILES -> profiles.send()
            Row.BACKGROUND -> background.send()
            Row.NOTIFICATIONS -> notifications.send()
            Row.ANALYTICS -> analytics.send()
            Row.PRIVACY -> privacy.send()
            Row.CARETA -> careta.send()
            Row.FEATURE_SWITCHES -> featureSwitches.send()
            Row.DEBUG -> debug.send()
            Row.ABOUT -> about.send()
        }
    }
}
